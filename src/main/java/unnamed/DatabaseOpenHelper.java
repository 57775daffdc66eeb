package unnamed;

/**
 * Opens a database.
 */
public interface DatabaseOpenHelper
{
}
