package unnamed;

import android.view.View;

import m.store.bluezz.tw.MainActivity;
import m.store.bluezz.tw.R;
import m.store.bluezz.tw.fragment_search;

/**
 * MainActivity's bottom buttons by code: 0 home page, 1 favourites, 2 search panel, 3 map near the
 * phone, 4 nearby stores, 5 NaIndex.
 */
public final class ButtonClickListener implements View.OnClickListener {
	public final MainActivity activity;
	public final int code;

	public ButtonClickListener(MainActivity activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onClick(View view) {
		switch (code) {
			case 0:
				activity.webView.loadUrl(StoreActivity.homeUrl);
				break;
			case 1:
				StoreActivity.navigate(activity, "favorite", activity.containerLayout);
				break;
			case 2:
				// The panel's view goes into containerLayout; it looks its views up through the activity,
				// so a panel already shown is removed first.
				android.app.Fragment shown = activity.getFragmentManager().findFragmentById(R.id.containerLayout);
				if (shown != null) {
					activity.getFragmentManager().beginTransaction().remove(shown).commit();
					activity.getFragmentManager().executePendingTransactions();
				}
				activity.getFragmentManager().beginTransaction().replace(R.id.containerLayout, new fragment_search()).commit();
				break;
			case 3:
				StoreActivity.navigate(activity, "maps", activity.containerLayout);
				break;
			case 4:
				activity.loadNearbyStores();
				break;
			case 5:
				StoreActivity.navigate(activity, "index", activity.containerLayout);
				break;
		}
	}
}
