package unnamed;

/**
 * One segment of a semaphore's waiting list: its id, the segment before it and its slots.
 */
public final class SemaphoreChunk
{
	public final long id;
	public final SemaphoreChunk prev;
	public final int pointers;

	public SemaphoreChunk(long id, SemaphoreChunk prev, int pointers) {
		this.id = id;
		this.prev = prev;
		this.pointers = pointers;
	}
}
