package unnamed;

/**
 * The speed ramp of an automatic scroll: the factor rises from 0 to 1 over rampUpDuration after
 * startTime, and falls from stopValue to 0 over effectiveRampDown after stopTime. Times are in
 * milliseconds; targetVelocityX/Y are in pixels per millisecond.
 */
public final class ScrollRamp
{
	public long startTime;
	/** Negative while no stop was requested. */
	public long stopTime;
	/** The time of the last scrolling step. */
	public long deltaTime;
	public int rampUpDuration;
	public int rampDownDuration;
	public int effectiveRampDown;
	/** The factor when the stop was requested. */
	public float stopValue;
	public float targetVelocityX;
	public float targetVelocityY;

	/** The speed factor, 0 to 1, at the given time. */
	public final float valueAt(long time) {
		if (time < startTime)
			return 0.0F;
		if (stopTime < 0L || time < stopTime)
			return AutoScroller.clamp((time - startTime) / (float) rampUpDuration, 0.0F, 1.0F);
		if (time >= stopTime + effectiveRampDown)
			return 0.0F;
		return stopValue * (1.0F - (time - stopTime) / (float) effectiveRampDown);
	}
}
