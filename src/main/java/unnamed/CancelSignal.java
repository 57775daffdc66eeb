package unnamed;

/**
 * Signals that an operation was cancelled.
 */
public final class CancelSignal
{
}
