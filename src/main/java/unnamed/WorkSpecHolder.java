package unnamed;

/**
 * Holds the work spec a command is about.
 */
public final class WorkSpecHolder
{
	public WorkSpec workSpec;
}
