package unnamed;

import android.view.View;

/**
 * Posts work for a view's animation frames.
 */
public abstract class ViewAnimationCompat
{
	/** Runs the action on the first animation frame after the delay. */
	public static void postOnAnimationDelayed(View view, Runnable action, long delayMillis) {
		view.postOnAnimationDelayed(action, delayMillis);
	}
}
