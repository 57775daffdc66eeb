package unnamed;

/**
 * Base of a store with a fixed capacity.
 */
public abstract class CapacityBase
{
	public final int capacity;

	public CapacityBase(int capacity) {
		this.capacity = capacity;
	}
}
