package unnamed;

/**
 * A suspending function's state machine, run again each time its continuation resumes.
 */
public interface SuspendTask
{
	Object execute(ContinuationBase continuation);
}
