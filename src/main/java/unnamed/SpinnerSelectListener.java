package unnamed;

import android.view.View;
import android.widget.AdapterView;

import m.store.bluezz.tw.R;
import m.store.bluezz.tw.map_view_v3;

/**
 * Category spinner of the map screen (the screen passes action 2). A category runs the server
 * search for its id in categoryIds; the first entry is the prompt and runs nothing.
 */
public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	public final map_view_v3 map;
	public final int action;

	public SpinnerSelectListener(map_view_v3 map, int action) {
		this.map = map;
		this.action = action;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			return;
		}
		FetchTask task = new FetchTask(map);
		task.url = map.getString(R.string.stickerServer) + "&p=c_id_ay&id=" + map.categoryIds[position];
		task.requestType = 1;
		map.mapState.current = task;
		new Thread(task).start();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
