package unnamed;

import android.os.Bundle;

/**
 * Told when an activity's layout is ready.
 */
public interface ActivityLayoutListener
{
	void onActivityLayout(int activityId, int layoutId, int x, int y, int flags, Bundle extras);
}
