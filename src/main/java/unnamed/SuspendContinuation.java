/*
 * A continuation for the SuspendTask state machine. On resume it stores the value, sets the top
 * bit of label, and calls stateMachine.execute with itself.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
	public int label;
	public Object result;
	public SuspendTask delegate;
	public final SuspendTask stateMachine;

	public SuspendContinuation(SuspendTask owner, ContinuationBase continuation) {
		super(continuation);
		this.stateMachine = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.stateMachine.execute(this);
	}
}
