package unnamed;

/**
 * Settings of the semaphore's segment list.
 */
public final class SemaphoreSupport
{
	/** Permits held by one segment. */
	public static final int segmentSize = 16;
}
