package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import m.store.bluezz.tw.favorite_list;

/**
 * Long click on a favourite: asks, then deletes that row by its _id and fills the list again.
 * The same object answers the dialog's confirm button.
 */
public final class FavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
	public final favorite_list list;
	public final Cursor cursor;
	public String rowId;

	public FavoriteItemLongClickListener(favorite_list list, Cursor cursor) {
		this.list = list;
		this.cursor = cursor;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		cursor.moveToPosition(position);
		rowId = cursor.getString(cursor.getColumnIndex("_id"));
		new AlertDialog.Builder(list)
				.setTitle("刪除收藏")
				.setMessage("確定要刪除這筆收藏嗎?")
				.setPositiveButton("確定", this)
				.setNegativeButton("取消", null)
				.show();
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		list.dbHelper.getWritableDatabase().delete("favorite", "_id=?", new String[] { rowId });
		list.loadFavorites();
	}
}
