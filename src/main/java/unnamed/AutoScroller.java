/*
 * Scrolls an AutoScrollListView while a touch stays near the top or bottom edge of the touched
 * view. onTouch turns each down or move position into target X and Y velocities through
 * computeTargetVelocity and computeEdgeValue, and stores them in the shared ScrollRamp. It starts
 * a DelayedRunnable only when the list can still move in the vertical direction. On up or cancel,
 * updateScroll either just clears isActive or records ramp-down timing in the same ScrollRamp.
 * onTouch never consumes an event, so the list still gets normal touch handling.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

public final class AutoScroller
implements View.OnTouchListener
{

	/**
	 * Used as activationDelay, so a short tap ends before any scrolling starts.
	 */
	public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

	/**
	 * Holds the target velocities written by onTouch and the ramp timing set by the constructor
	 * and updateScroll.
	 */
	public final ScrollRamp animationState;
	public DelayedRunnable scrollRunnable;
	public final int activationDelay;
	/** When true, automatic scrolling is enabled. */
	public boolean enabled;
	/** When true, automatic scrolling is on. */
	public boolean isActive;
	/** When true, the activation delay has already been applied. */
	public boolean alreadyDelayed;
	/** Set when a touch sequence starts. */
	public boolean isTouching;
	/** When true, a stop request only clears the active flag. */
	public boolean needsReset;
	/** Shapes the edge proximity into a velocity factor. */
	public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
	/** The factor of the view's size that forms the scrolling edge, and the largest edge size. */
	public final float[] relativeEdges = {0.0F, 0.0F}, maximumEdges;
	/** The factor of the target's size used as scrolling velocity. */
	public final float[] relativeVelocity = {0.0F, 0.0F};
	/** The lowest scrolling velocity. */
	public final float[] minimumVelocity = {0.0F, 0.0F};
	/** The highest scrolling velocity. */
	public final float[] maximumVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
	/** The type of edge to use. */
	public final int edgeType;
	public final AutoScrollListView scrollView;
	public final AutoScrollListView scrollViewRef;

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (enabled) {
			switch (event.getActionMasked()) {
				default: {
					return false;
				}
				// ACTION_DOWN falls through into ACTION_MOVE, so the first touch also computes
				// velocities. Clearing alreadyDelayed makes the activation delay apply again in
				// each new gesture.
				case MotionEvent.ACTION_DOWN:
					isTouching = true;
					alreadyDelayed = false;
				case MotionEvent.ACTION_MOVE: {
					float velocityX = computeTargetVelocity(0, event.getX(), view.getWidth(), scrollView.getWidth());
					final float velocityY = computeTargetVelocity(1, event.getY(), view.getHeight(), scrollView.getHeight());
					animationState.targetVelocityX = velocityX;
					animationState.targetVelocityY = velocityY;
					// Once active, later moves only refresh the target velocities. Scrolling does
					// not start when the list is already at the end it would move toward.
					if (isActive || !canTargetScrollFurther())
						return false;
					if (scrollRunnable == null)
						scrollRunnable = new DelayedRunnable(this, 0);
					isActive = true;
					// While needsReset is true, updateScroll on up or cancel only clears isActive
					// and skips the ramp-down bookkeeping.
					needsReset = true;
					// Only the first activation in a gesture waits activationDelay. A later
					// activation in the same gesture runs the runnable at once.
					if (!alreadyDelayed && activationDelay > 0) {
						ViewAnimationCompat.postOnAnimationDelayed(scrollView, scrollRunnable, activationDelay);
					} else
						scrollRunnable.run();
					alreadyDelayed = true;
					return false;
				}
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					updateScroll();
				}
			}
		}
		return false;
	}

	public AutoScroller(AutoScrollListView scrollView) {
		final ScrollRamp scroller = new ScrollRamp();
		scroller.startTime = Long.MIN_VALUE;
		scroller.stopTime = -1L;
		scroller.deltaTime = 0L;
		this.animationState = scroller;
		this.maximumEdges = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
		this.scrollView = scrollView;
		final float density = Resources.getSystem().getDisplayMetrics().density;
		// The speed is scaled by density, rounded to a whole number, then divided by 1000. At
		// density 2.0, the maximum is (int)3150.5/1000 = 3.15 and the minimum at 121 is
		// (int)630.5/1000 = 0.63.
		final float maxVelocity = ((int)(1575.0f * density + 0.5f)) / 1000.0f;
		float[] array = this.maximumVelocity;
		array[0] = maxVelocity;
		array[1] = maxVelocity;
		final float minVelocity =
			((int)(density * 315.0f + 0.5f)) / 1000.0f;
		array = this.minimumVelocity;
		array[0] = minVelocity;
		array[1] = minVelocity;
		// Fixed at 1, so a touch past the leading edge gives full strength only while isActive
		// (see computeEdgeValue).
		edgeType = 1;
		array = maximumEdges;
		array[0] = Float.MAX_VALUE;
		array[1] = Float.MAX_VALUE;
		// relativeEdges times the view size gives the edge zone (20%). relativeVelocity times the
		// list size gives the base speed.
		array = relativeEdges;
		array[0] = 0.2f;
		array[1] = 0.2f;
		array = relativeVelocity;
		array[0] = 1.0E-3f;
		array[1] = 1.0E-3f;
		activationDelay = AutoScroller.TAP_TIMEOUT;
		// Both ramps last 500 ms of animation time. updateScroll caps its ramp-down value at
		// rampDownDuration.
		scroller.rampUpDuration = 500;
		scroller.rampDownDuration = 500;
		scrollViewRef = scrollView;
	}

	/**
	 * Subtracts the leading-edge strength from the trailing-edge strength, shapes the result with
	 * the interpolator, and scales the axis speed into [minimum, maximum]. For example, take
	 * height 1000, an edge of 200, y = 50, a list 1000 high and density 2. The leading strength is
	 * 0.75 and the trailing strength is 0, so value is -0.75. The interpolator gives -0.5625, the
	 * target is 1.0, and the clamp returns -0.63, which moves toward the top.
	 */
	public final float computeTargetVelocity(int index, float edge, float size, float distance) {
		float edgeSize = clamp(relativeEdges[index] * size, 0.0F, maximumEdges[index]);
		float leadingValue = computeEdgeValue(edge, edgeSize);
		float value = computeEdgeValue(size - edge, edgeSize) - leadingValue;
		float factor;
		if (value < 0.0F) {
			factor = clamp(-interpolator.getInterpolation(-value), -1.0F, 1.0F);
		} else if (!(value > 0.0F)) {
			factor = 0.0F;
		} else {
			factor = clamp(interpolator.getInterpolation(value), -1.0F, 1.0F);
		}
		// A position outside both edge zones returns exactly 0, without being raised to
		// minimumVelocity.
		if (factor == 0.0F)
			return 0.0F;
		float relative = relativeVelocity[index];
		float minimum = minimumVelocity[index];
		float maximum = maximumVelocity[index];
		float target = relative * distance;
		if (factor > 0.0F) {
			return clamp(factor * target, minimum, maximum);
		}
		return -clamp(-factor * target, minimum, maximum);
	}

	/**
	 * Inside the edge zone, strength falls linearly from 1 at the edge to 0 at the inner boundary.
	 * For example, distance 50 with size 200 gives 0.75. A negative distance, meaning the touch is
	 * past the view's edge, gives 1 for type 1 only while active. Type 2 returns the overshoot as
	 * a fraction of size. A size of 0 always yields 0.
	 */
	public final float computeEdgeValue(float distance, float size) {
		if (size != 0.0F) {
			if (edgeType != 0 && edgeType != 1) {
				if (edgeType == 2 && distance < 0.0F) {
					return distance / -size;
				}
			} else if (distance < size) {
				if (distance >= 0.0F) {
					return 1.0F - distance / size;
				}
				if (isActive && edgeType == 1) {
					return 1.0F;
				}
			}
		}
		return 0.0F;
	}

	/**
	 * The max bound is tested first, so if min exceeds max the result is max whenever value > max,
	 * and otherwise min.
	 */
	public static float clamp(float value, float min, float max) {
		float result = value;
		if (value > max)
			result = max;
		else if (value < min)
			result = min;
		return result;
	}

	/**
	 * Only the vertical velocity is checked. A zero velocity gives 0/0 = NaN, which casts to
	 * direction 0, so the method returns false. An empty list also returns false.
	 */
	public final boolean canTargetScrollFurther() {
		final ScrollRamp state = animationState;
		final float velocityY = state.targetVelocityY;
		int direction = (int)(velocityY / Math.abs(velocityY));
		if (direction != 0) {
			AutoScrollListView list = scrollViewRef;
			int count = list.getCount();
			if (count != 0) {
				int childCount = list.getChildCount();
				int firstVisiblePosition = list.getFirstVisiblePosition();
				if (direction > 0) {
					// Moving down is possible while items remain below the visible ones, or while
					// the last child extends past the list's bottom.
					if (firstVisiblePosition + childCount < count || list.getChildAt(childCount - 1).getBottom() > list.getHeight()) {
						return true;
					}
				} else if (direction < 0 && (firstVisiblePosition > 0 || list.getChildAt(0).getTop() < 0)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Called on up or cancel. Without needsReset, it records how far into the ramp-down the scroll
	 * is and the value and time at which stopping began.
	 */
	public final void updateScroll() {
		if (needsReset) {
			isActive = false;
			return;
		}
		long currentAnimationTime = AnimationUtils.currentAnimationTimeMillis();
		final ScrollRamp state = animationState;
		// Elapsed time since startTime is clamped into [0, rampDownDuration]. For example,
		// startTime 1000 and now 1300 give an effective ramp-down of 300. Any elapsed time past
		// 500 gives 500.
		int elapsed = (int) (currentAnimationTime - state.startTime);
		int rampDown = state.rampDownDuration;
		int effective = 0;
		if (elapsed > rampDown) {
			effective = rampDown;
		} else if (elapsed >= 0) {
			effective = elapsed;
		}
		state.effectiveRampDown = effective;
		state.stopValue = state.valueAt(currentAnimationTime);
		state.stopTime = currentAnimationTime;
	}
}
