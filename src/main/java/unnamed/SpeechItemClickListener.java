package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import m.store.bluezz.tw.MainActivity;

/**
 * Searches the word chosen from the speech results. Code 0: the activity is MainActivity, whose web
 * view loads the search as pType "search" does. Code 1: opens MainActivity with pType "search" and
 * the word as "k".
 */
public final class SpeechItemClickListener implements DialogInterface.OnClickListener {
	public final Activity activity;
	public final String[] words;
	public final int code;

	public SpeechItemClickListener(Activity activity, String[] words, int code) {
		this.activity = activity;
		this.words = words;
		this.code = code;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String keyword = words[which];
		if (code == 0) {
			MainActivity mainActivity = (MainActivity) activity;
			if (StoreActivity.latitude == null || StoreActivity.longitude == null) {
				mainActivity.webView.loadUrl(mainActivity.nearUrl + "?q=" + Uri.encode(keyword));
			} else {
				mainActivity.webView.loadUrl(mainActivity.nearUrl + "?y=" + StoreActivity.latitude + "&x=" + StoreActivity.longitude + "&load_xy=1" + "&q=" + Uri.encode(keyword));
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("pType", "search");
			bundle.putString("k", keyword);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
