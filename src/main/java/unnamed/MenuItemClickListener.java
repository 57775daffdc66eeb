/*
 * Handles popup menu clicks for four screens, with menuIndex choosing the activity type: 0
 * MainActivity, 1 NaIndex, 2 favorite_list, any other value map_view_v3. Each branch reloads two
 * parallel string arrays, array_more_tv for shown titles and array_more for action keys. For each
 * title that equals the clicked item's text, it passes the key at the same position to that
 * screen's handleMenuAction. The "quit" key also sets StoreActivity.isQuitting and finishes the
 * activity. The click is always reported as handled.
 */
package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.PopupMenu;

import m.store.bluezz.tw.MainActivity;
import m.store.bluezz.tw.NaIndex;
import m.store.bluezz.tw.R;
import m.store.bluezz.tw.favorite_list;
import m.store.bluezz.tw.map_view_v3;

public final class MenuItemClickListener
    implements PopupMenu.OnMenuItemClickListener
{
	public final Activity activity;
	public final int menuIndex;

	public MenuItemClickListener(Activity activity, int menuIndex) {
		this.menuIndex = menuIndex;
		this.activity = activity;
	}


	@Override
	public boolean onMenuItemClick(MenuItem menuItem)
	{
		// The cast in each branch needs the activity to match menuIndex, or it throws
		// ClassCastException.
		switch (menuIndex) {
			case 0: {
				MainActivity mainActivity = (MainActivity) activity;
				// The arrays are matched by position, so both resources must list their entries in
				// the same order and length.
				mainActivity.arrayForMore = mainActivity.getResources().getStringArray(R.array.array_more);
				mainActivity.arrayTVForMore = mainActivity.getResources().getStringArray(R.array.array_more_tv);

				// The loop does not stop at the first match, so every title equal to the item's
				// text triggers its own action.
				for (int i = 0; i < mainActivity.arrayTVForMore.length; i++) {
					if (menuItem.toString().equals(mainActivity.arrayTVForMore[i])) {
						mainActivity.app.handleMenuAction(mainActivity.activity, mainActivity.arrayForMore[i]);
						// For quit, isQuitting is set before the activity finishes.
						if (mainActivity.arrayForMore[i].equals("quit")) {
							// The flag is set before finish so that it is already true when the
							// activity starts finishing.
							StoreActivity.isQuitting = true;
							mainActivity.finish();
						}
					}
				}
				break;
			}
			case 2: {
				final favorite_list favoriteList = (favorite_list) activity;
				favoriteList.arrayForMore = favoriteList.getResources().getStringArray(R.array.array_more);
				favoriteList.arrayTVForMore = favoriteList.getResources().getStringArray(R.array.array_more_tv);
				for (int i = 0; i < favoriteList.arrayTVForMore.length; i ++) {
					if (menuItem.toString().equals(favoriteList.arrayTVForMore[i])) {
						favoriteList.utils.handleMenuAction(favoriteList.context,favoriteList.arrayForMore[i]);
						if (favoriteList.arrayForMore[i].equals("quit"))
						{
							StoreActivity.isQuitting=true;
							favoriteList.finish();
						}
					}

				}
			    break;
			}

			case 1: {
				final NaIndex naIndex = (NaIndex) activity;
				naIndex.arrayForMore = naIndex.getResources().getStringArray(R.array.array_more);
				naIndex.arrayTVForMore = naIndex.getResources().getStringArray(R.array.array_more_tv);
				for (int i = 0; i < naIndex.arrayTVForMore.length; i++) {
					if (menuItem.toString().equals(naIndex.arrayTVForMore[i])) {
						naIndex.settings.handleMenuAction(naIndex.activity, naIndex.arrayForMore[i]);
						if (naIndex.arrayForMore[i].equals("quit")) {
							StoreActivity.isQuitting = true;
							naIndex.finish();
						}
					}
				}
				break;
			}

			default: {
				map_view_v3 mapView = (map_view_v3)activity;
				mapView.arrayForMore =
				mapView.getResources().getStringArray(R.array.array_more);
				mapView.arrayTVForMore = mapView.getResources().getStringArray(R.array.array_more_tv);
				for (int i = 0; i < mapView.arrayTVForMore.length; i ++) {
					if (menuItem.toString().equals(mapView.arrayTVForMore[i])) {
						mapView.appState.handleMenuAction(mapView.activity, mapView.arrayForMore[i]);
						if (mapView.arrayForMore[i].equals("quit")) {
							StoreActivity.isQuitting=true;
							mapView.finish();
						}
					}
				}
				break;
			}
		}
		// Returning true reports the click as consumed, whether or not any title matched.
		return true;
	}
}
