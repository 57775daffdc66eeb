package unnamed;

/**
 * A set of context elements, at most one per key.
 */
public interface KeyedContext
{
	/** The element with this key, or null. */
	ContextElement get(ContextKey key);

	/** This context without the element with this key. */
	KeyedContext without(ContextKey key);
}
