package unnamed;

/**
 * The definition a work record is built from.
 */
public final class WorkDefinition
{
}
