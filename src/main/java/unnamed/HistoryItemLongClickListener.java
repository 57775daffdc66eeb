package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

import m.store.bluezz.tw.fragment_search;

/**
 * Long click on a recent search: asks, then deletes that search_log row (its _id from
 * historyIds) and reloads the list. The same object answers the dialog's confirm button.
 */
public final class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
	public final fragment_search panel;
	public int position;

	public HistoryItemLongClickListener(fragment_search panel) {
		this.panel = panel;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		this.position = position;
		new AlertDialog.Builder(panel.activity)
				.setTitle("刪除搜尋記錄")
				.setMessage("確定要刪除這筆搜尋記錄嗎?")
				.setPositiveButton("確定", this)
				.setNegativeButton("取消", null)
				.show();
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SQLiteDatabase database = new SearchLogDbHelper(panel.activity).getWritableDatabase();
		database.delete("search_log", "_id=?", new String[] { (String) panel.historyIds.get(position) });
		database.close();
		panel.loadRecentSearches();
	}
}
