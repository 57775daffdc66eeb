/*
 * The code picks a branch. History reads the logged terms into a dialog whose choice goes to
 * SearchItemClickListener code 0. Voice starts the speech recogniser. The default branch searches
 * the box's text.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import m.store.bluezz.tw.fragment_search;

/**
 * The search panel's buttons: code 0 history, 1 voice, 2 search.
 */
public final class SearchButtonClickListener implements View.OnClickListener {
	public final fragment_search panel;
	public final int code;

	public SearchButtonClickListener(fragment_search panel, int code) {
		this.panel = panel;
		this.code = code;
	}

	@Override
	public void onClick(View view) {
		switch (code) {
			// History: the logged searches to choose from, newest first
			case 0: {
				SQLiteDatabase database = new SearchLogDbHelper(panel.activity).getReadableDatabase();
				// Rows with the same sys_date fall back to _id desc, so the later insert comes
				// first.
				Cursor cursor = database.query("search_log", new String[] { "cname" }, null, null, null, null, "sys_date desc,_id desc");
				// Sized from the row count, one slot per row; an empty log gives a dialog with no
				// items.
				String[] terms = new String[cursor.getCount()];
				for (int i = 0; cursor.moveToNext(); i++) {
					terms[i] = cursor.getString(0);
				}
				cursor.close();
				// The terms array holds its own strings, so the cursor and database can close
				// before the dialog is shown.
				database.close();
				new AlertDialog.Builder(panel.activity)
						.setTitle("搜尋記錄")
						.setItems(terms, new SearchItemClickListener(panel, 0))
						.setNegativeButton("取消", null)
						.show();
				break;
			}
			// Voice: the result comes back to the panel's onActivityResult as request 1235
			case 1: {
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				try {
					panel.startActivityForResult(intent, 1235);
				} catch (ActivityNotFoundException e) {
					// Shown when no installed activity handles the speech intent.
					Toast.makeText(panel.activity, "您的手機可能不支援語音查詢功能", Toast.LENGTH_LONG).show();
				}
				break;
			}
			// Search with the text in the box
			default:
				// currentQuery is set before submitSearch, the same order SearchItemClickListener
				// uses.
				panel.currentQuery = panel.searchInput.getText().toString();
				panel.submitSearch();
				break;
		}
	}
}
