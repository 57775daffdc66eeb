/*
 * Adapts an OutcomeReceiver callback to a ResumableContinuation. The object's own AtomicBoolean
 * value records whether an outcome has arrived. The compareAndSet in both callbacks lets only the
 * first result or error resume the continuation, and an error is wrapped in ResultFailure.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An OutcomeReceiver that resumes a continuation with the first outcome it receives.
 */
public final class ContinuationOutcomeReceiver
extends AtomicBoolean
implements OutcomeReceiver
{
	public final ResumableContinuation continuation;

	public ContinuationOutcomeReceiver(ResumableContinuation continuation) {
		super(false);
		this.continuation = continuation;
	}

	@Override
	public void onError(Throwable error)
	{
		// A duplicate or late callback fails the compareAndSet and is ignored, so the continuation
		// is resumed at most once.
		if (this.compareAndSet(false, true)) {
			this.continuation.resumeWith(new ResultFailure(error));
		}
	}

	@Override
	public void onResult(Object result)
	{
		if (this.compareAndSet(false, true)) {
			this.continuation.resumeWith(result);
		}
	}

	@Override
	public String toString() {
		return "ContinuationOutcomeReceiver(outcomeReceived = " + this.get() + ")";
	}
}
