package unnamed;

/**
 * Runs fragment transitions of one kind: framework or AndroidX.
 */
public final class TransitionHandler
{
	/** The transition class this handler runs. */
	public final Class<?> transitionType;

	public TransitionHandler(Class<?> transitionType) {
		this.transitionType = transitionType;
	}

	public boolean canHandle(Object transition) {
		return transitionType.isInstance(transition);
	}
}
