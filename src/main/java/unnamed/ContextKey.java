package unnamed;

/**
 * Identifies the element of a KeyedContext; keys are compared by identity.
 */
public interface ContextKey
{
}
