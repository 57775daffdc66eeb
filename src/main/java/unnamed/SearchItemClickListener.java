package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import m.store.bluezz.tw.fragment_search;

/**
 * Runs a past search again: code 1 a row of the recent searches list, 0 a choice in the history
 * dialog.
 */
public final class SearchItemClickListener implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
	public final fragment_search panel;
	public final int code;

	public SearchItemClickListener(fragment_search panel, int code) {
		this.panel = panel;
		this.code = code;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		panel.currentQuery = (String) parent.getItemAtPosition(position);
		panel.submitSearch();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ListView listView = ((android.app.AlertDialog) dialog).getListView();
		panel.currentQuery = (String) listView.getItemAtPosition(which);
		panel.submitSearch();
	}
}
