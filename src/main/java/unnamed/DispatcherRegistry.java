package unnamed;

/**
 * The dispatchers shared by the app.
 */
public final class DispatcherRegistry
{
	public static final TaskDispatcher defaultDispatcher = new TaskDispatcher();
}
