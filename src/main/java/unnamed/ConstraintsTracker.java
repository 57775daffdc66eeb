package unnamed;

import android.content.Context;

/**
 * Holds the context, the work spec whose constraints are tracked, and a callback (may be null).
 */
public final class ConstraintsTracker
{
	public final Context context;
	public final WorkSpec workSpec;
	public final Runnable callback;

	public ConstraintsTracker(Context context, WorkSpec workSpec, Runnable callback) {
		this.context = context;
		this.workSpec = workSpec;
		this.callback = callback;
	}
}
