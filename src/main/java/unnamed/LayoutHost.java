package unnamed;

/**
 * Holds the listener that activity layouts are reported to.
 */
public final class LayoutHost
{
	public ActivityLayoutListener listener;
}
