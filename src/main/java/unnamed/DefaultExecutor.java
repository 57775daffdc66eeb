package unnamed;

/**
 * The executor used when no main dispatcher is set.
 */
public final class DefaultExecutor extends TaskDispatcher
{
	public static final DefaultExecutor INSTANCE = new DefaultExecutor();
}
