/*
 * Entry points of a WebView provider: a provider object for each WebView, shared statics, and the
 * feature names it supports.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Gives the WebView support library's entry points.
 */
public interface WebViewProviderSource
{
	WebViewProviderBoundaryInterface createWebView(WebView view);

	StaticsBoundaryInterface getStatics();

	String[] getSupportedFeatures();
}
