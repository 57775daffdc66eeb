package unnamed;

/**
 * Marks text that deleteSurroundingCharacters removes only as a whole.
 */
public final class AtomicSpan
{
}
