package unnamed;

/**
 * The available transition handlers. The AndroidX transition library is not part of the app, so
 * there is no support handler.
 */
public final class TransitionHandlers
{
	public static final TransitionHandler platform = new TransitionHandler();
	public static final TransitionHandler support = null;
}
