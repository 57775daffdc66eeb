package unnamed;

/**
 * Holds the loaded main dispatcher.
 */
public final class MainLoader
{
	public static final MainDispatcher dispatcher = new MainDispatcher(null);
}
