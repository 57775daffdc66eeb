/*
 * Runnable that loads StoreActivity.lastUrl into the owner MainActivity's WebView when run.
 */
package m.store.bluezz.tw;

import unnamed.StoreActivity;

public final class LoadUrlRunnable implements Runnable {
    public final JsObject owner;

    public LoadUrlRunnable(JsObject owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.mMainActivity.webView.loadUrl(StoreActivity.lastUrl);
    }
}
