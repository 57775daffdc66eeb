package unnamed;

import android.view.animation.AnimationUtils;

import m.store.bluezz.tw.MainActivity;
import m.store.bluezz.tw.NaIndex;

/**
 * A posted step for its owner, selected by code: 0 scrolls an AutoScroller's list by one frame,
 * 13 and 14 end the location task of a MainActivity or a NaIndex.
 */
public final class DelayedRunnable
implements Runnable
{
	public final Object owner;
	public final int code;

	public DelayedRunnable(Object owner, int code) {
		this.owner = owner;
		this.code = code;
	}

	@Override
	public final void run() {
		switch (code) {
			case 0: {
				final AutoScroller scroller = (AutoScroller) owner;
				if (!scroller.isActive)
					return;
				final ScrollRamp ramp = scroller.animationState;
				final long now = AnimationUtils.currentAnimationTimeMillis();
				// The first step after an activation starts the ramp.
				if (scroller.needsReset) {
					scroller.needsReset = false;
					ramp.startTime = now;
					ramp.stopTime = -1L;
					ramp.deltaTime = now;
				}
				// Scrolling ends once the ramp down is over or the list cannot scroll further.
				if ((ramp.stopTime >= 0L && now > ramp.stopTime + ramp.effectiveRampDown) || !scroller.canTargetScrollFurther()) {
					scroller.isActive = false;
					return;
				}
				final long elapsed = now - ramp.deltaTime;
				ramp.deltaTime = now;
				scroller.scrollView.scrollListBy((int) (elapsed * ramp.valueAt(now) * ramp.targetVelocityY));
				scroller.scrollView.postOnAnimation(this);
				return;
			}
			case 13: {
				final MainActivity activity = (MainActivity) owner;
				if (activity.locationTask != null)
					activity.locationTask.stop();
				activity.locationTask = null;
				return;
			}
			case 14: {
				final NaIndex index = (NaIndex) owner;
				if (index.locationTask != null)
					index.locationTask.stop();
				index.locationTask = null;
				return;
			}
		}
	}
}
