package unnamed;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import m.store.bluezz.tw.map_view_v3;

/**
 * Buttons of the map screen. action 0 closes it, 1 opens the popup menu, 2 moves the camera to
 * the phone's position, 3 runs the last server search again.
 */
public final class ViewClickListener implements View.OnClickListener {
	public final map_view_v3 map;
	public final int action;

	public ViewClickListener(map_view_v3 map, int action) {
		this.map = map;
		this.action = action;
	}

	@Override
	public void onClick(View view) {
		switch (this.action) {
			case 0:
				map.finish();
				break;
			case 1:
				map.open_menu(view);
				break;
			case 2:
				// Without a known position the parse throws and the same notice as the map's
				// start is shown.
				try {
					LatLng phonePosition = new LatLng(Double.parseDouble(StoreActivity.latitude), Double.parseDouble(StoreActivity.longitude));
					map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(phonePosition, StoreActivity.mapZoom));
				} catch (Exception e) {
					Toast.makeText(map, "\u7121\u6cd5\u53d6\u5f97\u60a8\u76ee\u524d\u4f4d\u7f6e", Toast.LENGTH_LONG).show();
				}
				break;
			case 3:
				// Favorite and point screens made no server search, so there is nothing to repeat.
				if (map.mapState.current != null) {
					new Thread(map.mapState.current).start();
				}
				break;
		}
	}
}
