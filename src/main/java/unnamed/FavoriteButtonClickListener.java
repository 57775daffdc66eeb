package unnamed;

import android.view.View;

import m.store.bluezz.tw.favorite_list;

/**
 * action 0 closes the favourites screen; 1 handles the bar buttons, keyed by view id.
 */
public final class FavoriteButtonClickListener implements View.OnClickListener {
	public final favorite_list list;
	public final int action;

	public FavoriteButtonClickListener(favorite_list list, int action) {
		this.list = list;
		this.action = action;
	}

	@Override
	public void onClick(View view) {
		if (action == 0) {
			list.finish();
		} else {
			// The view id is the index into buttonTags, as on the home screen.
			StoreActivity.navigate(list, list.buttonTags[view.getId()], list.toolbar);
			if (list.buttonTags[view.getId()].equals("more")) {
				list.open_menu(view);
			}
		}
	}
}
