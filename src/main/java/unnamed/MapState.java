package unnamed;

/**
 * State of the map screen: the last server search (run again by the "last" button), the panel's
 * picture loader and a WebViewSupport.
 */
public final class MapState {
	public FetchTask current;
	public MapOverlay overlay;
	public WebViewSupport webViewSupport;
}
