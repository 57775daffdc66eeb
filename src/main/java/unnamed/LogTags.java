package unnamed;

/**
 * Makes log tags.
 */
public abstract class LogTags
{
	/** The tag for a class's log lines: the given name. */
	public static String create(String name) {
		return name;
	}
}
