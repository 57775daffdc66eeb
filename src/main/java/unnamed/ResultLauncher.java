package unnamed;

/**
 * Launches a request whose result comes back later.
 */
public abstract class ResultLauncher
{
	public abstract void launch(Object input);
}
