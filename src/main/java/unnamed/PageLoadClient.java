package unnamed;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import m.store.bluezz.tw.MainActivity;

/**
 * Web view client. Code 0: owner is MainActivity, whose progress bar shows while a page loads and
 * whose finished page becomes StoreActivity.lastUrl. Code 1: owner is a WebViewHolder. A load
 * error shows the given dialog with the error's description.
 */
public final class PageLoadClient extends WebViewClient {
	public final Object owner;
	public final AlertDialog dialog;
	public final int code;

	public PageLoadClient(Object owner, AlertDialog dialog, int code) {
		this.owner = owner;
		this.dialog = dialog;
		this.code = code;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (code == 0) {
			((MainActivity) owner).progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (code == 0) {
			((MainActivity) owner).progressBar.setVisibility(View.GONE);
			StoreActivity.lastUrl = url;
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		dialog.setMessage(description);
		dialog.show();
	}
}
