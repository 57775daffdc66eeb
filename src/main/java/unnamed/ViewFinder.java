package unnamed;

import android.view.View;

/**
 * Finds views by id for a host that may or may not have a view yet.
 */
public abstract class ViewFinder
{
	public abstract View findView(int viewId);

	public abstract boolean hasView();
}
