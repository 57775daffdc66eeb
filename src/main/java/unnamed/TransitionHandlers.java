package unnamed;

import android.transition.Transition;

/**
 * The available transition handlers. The AndroidX transition library is not part of the app, so
 * there is no support handler.
 */
public final class TransitionHandlers
{
	public static final TransitionHandler platform = new TransitionHandler(Transition.class);
	public static final TransitionHandler support = null;
}
