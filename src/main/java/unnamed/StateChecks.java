package unnamed;

/**
 * State checks that fail with IllegalStateException.
 */
public final class StateChecks
{
	public static void fail(String message) {
		throw new IllegalStateException(message);
	}
}
