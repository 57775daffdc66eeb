package unnamed;

/**
 * What MainActivity keeps across a configuration change: the url to show again.
 */
public final class RetainedState {
	public String savedUrl;
}
