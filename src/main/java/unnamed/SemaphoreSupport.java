package unnamed;

/**
 * Settings of the semaphore's segment list.
 */
public final class SemaphoreSupport
{
}
