package unnamed;

/**
 * Checks that report a failure by throwing it.
 */
public final class Checks
{
	public static void fail(String message, Class modelClass, Throwable cause) {
		throw new RuntimeException(message + modelClass, cause);
	}
}
