package unnamed;

/**
 * One element of a context, under its key; on its own it is a context of one.
 */
public class ContextElement
implements KeyedContext
{
	public final ContextKey key;

	public ContextElement(ContextKey key) {
		this.key = key;
	}

	public final ContextKey getKey() {
		return key;
	}

	@Override
	public final ContextElement get(ContextKey key) {
		return this.key == key ? this : null;
	}

	@Override
	public final KeyedContext without(ContextKey key) {
		return this.key == key ? EmptyContext.INSTANCE : this;
	}
}
