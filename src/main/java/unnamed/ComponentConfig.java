package unnamed;

/**
 * The configuration a ComponentHolder is built with.
 */
public final class ComponentConfig
{
}
