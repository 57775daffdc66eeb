/*
 * Turns a tap on a favourites row into a MainActivity launch that carries that row's url under the
 * bundle key "url".
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import m.store.bluezz.tw.MainActivity;
import m.store.bluezz.tw.favorite_list;

/**
 * Opens the tapped favourite's url in MainActivity. The cursor is the one behind the list.
 */
public final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	public final favorite_list list;
	public final Cursor cursor;

	public FavoriteItemClickListener(favorite_list list, Cursor cursor) {
		this.list = list;
		this.cursor = cursor;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cursor's rows must line up with the list's positions. Moving it first makes
		// getString read the tapped row rather than wherever the cursor last stood.
		cursor.moveToPosition(position);
		Intent intent = new Intent();
		intent.setClass(list, MainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", cursor.getString(cursor.getColumnIndex("url")));
		intent.putExtras(bundle);
		list.startActivity(intent);
	}
}
