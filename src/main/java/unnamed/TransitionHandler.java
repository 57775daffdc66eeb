package unnamed;

/**
 * Runs fragment transitions of one kind: framework or AndroidX.
 */
public final class TransitionHandler
{
}
