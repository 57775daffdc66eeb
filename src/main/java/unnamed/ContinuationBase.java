package unnamed;

/**
 * A step of a suspended computation, with the continuation that completes it.
 */
public abstract class ContinuationBase
{
	public final ContinuationBase completion;

	public ContinuationBase(ContinuationBase completion) {
		this.completion = completion;
	}

	public abstract Object invokeSuspend(Object result);
}
