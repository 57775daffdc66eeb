package unnamed;

/**
 * A context of an element (the outer one) and the rest of the context.
 */
public final class ContextPair
implements KeyedContext
{
	public final ContextElement element;
	public final KeyedContext rest;

	public ContextPair(ContextElement element, KeyedContext rest) {
		this.element = element;
		this.rest = rest;
	}

	@Override
	public final ContextElement get(ContextKey key) {
		return element.key == key ? element : rest.get(key);
	}

	@Override
	public final KeyedContext without(ContextKey key) {
		if (element.key == key)
			return rest;
		final KeyedContext remaining = rest.without(key);
		if (remaining == rest)
			return this;
		if (remaining == EmptyContext.INSTANCE)
			return element;
		return new ContextPair(element, remaining);
	}
}
