/*
 * Ends every chain of context pairs: lookups here find nothing, and removing any key leaves it
 * unchanged.
 */
package unnamed;

/**
 * The context without elements.
 */
public final class EmptyContext
implements KeyedContext
{
	public static final EmptyContext INSTANCE = new EmptyContext();

	@Override
	public final ContextElement get(ContextKey key) {
		return null;
	}

	@Override
	public final KeyedContext without(ContextKey key) {
		return this;
	}
}
