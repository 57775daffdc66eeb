package unnamed;

/**
 * The main-thread dispatcher, with the dispatcher it hands its work to, if any.
 */
public final class MainDispatcher extends TaskDispatcher
{
	public final MainDispatcher delegate;

	public MainDispatcher(MainDispatcher delegate) {
		this.delegate = delegate;
	}
}
