package unnamed;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Holds the activity and the web view that StoreActivity.navigate("other") builds.
 */
public final class WebViewHolder {
	public final int code;
	public Activity activity;
	public WebView webView;

	public WebViewHolder(int code) {
		this.code = code;
	}
}
