package unnamed;

/**
 * Extra values handed to a view model factory.
 */
public final class CreationArgs
{
}
