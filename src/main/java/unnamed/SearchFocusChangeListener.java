/*
 * Reloads the suggestion adapter's term list from search_log, most used first, each time the box
 * gains focus. Losing focus changes nothing.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import m.store.bluezz.tw.fragment_search;

/**
 * When the search box gets focus, fills its suggestion adapter with the terms in search_log.
 */
public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
	public final fragment_search panel;
	public final int code;

	public SearchFocusChangeListener(fragment_search panel, int code) {
		this.panel = panel;
		this.code = code;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			SearchSuggestionAdapter adapter = (SearchSuggestionAdapter) panel.searchInput.getAdapter();
			// Cleared first, so repeated focus events do not add the same terms again.
			adapter.suggestions.clear();
			SQLiteDatabase database = new SearchLogDbHelper(panel.activity).getReadableDatabase();
			// counter desc puts the most-searched terms first.
			Cursor cursor = database.query("search_log", new String[] { "cname" }, null, null, null, null, "counter desc");
			while (cursor.moveToNext()) {
				adapter.suggestions.add(cursor.getString(0));
			}
			cursor.close();
			database.close();
		}
	}
}
