package unnamed;

/**
 * Base of the entry classes.
 */
public abstract class BaseEntry
{
}
