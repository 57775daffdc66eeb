package unnamed;

/**
 * Creates database open helpers from their configuration.
 */
public interface HelperFactory
{
	DatabaseOpenHelper createHelper(HelperConfig config);
}
