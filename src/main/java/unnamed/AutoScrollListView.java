package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The ListView an AutoScroller scrolls.
 */
public final class AutoScrollListView
extends ListView
{
	public AutoScrollListView(Context context) {
		super(context);
	}
}
