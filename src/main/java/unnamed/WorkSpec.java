package unnamed;

/**
 * The specification of a piece of background work.
 */
public final class WorkSpec
{
}
