package unnamed;

/**
 * A continuation that can be resumed with an outcome: a value, or a ResultFailure.
 */
public interface ResumableContinuation
{
	void resumeWith(Object result);
}
