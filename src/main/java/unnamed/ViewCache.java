package unnamed;

/**
 * A cache of views that a ComponentHolder keeps.
 */
public final class ViewCache
{
}
