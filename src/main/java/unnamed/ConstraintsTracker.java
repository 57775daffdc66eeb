package unnamed;

import android.content.Context;

/**
 * Tracks the constraints of a work spec, reporting to its callback (may be null).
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
