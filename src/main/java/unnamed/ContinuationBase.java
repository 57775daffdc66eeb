package unnamed;

/**
 * A step of a suspended computation: resuming it runs invokeSuspend and hands what it returns to
 * the continuation that completes it, unless the step suspended again.
 */
public abstract class ContinuationBase implements ResumableContinuation
{
	public static final Object SUSPENDED = new Object();

	public final ContinuationBase completion;

	public ContinuationBase(ContinuationBase completion) {
		this.completion = completion;
	}

	public abstract Object invokeSuspend(Object result);

	@Override
	public void resumeWith(Object result) {
		Object outcome = invokeSuspend(result);
		if (outcome != SUSPENDED && completion != null) {
			completion.resumeWith(outcome);
		}
	}
}
