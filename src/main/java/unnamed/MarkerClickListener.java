package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

import m.store.bluezz.tw.MainActivity;
import m.store.bluezz.tw.map_view_v3;

/**
 * Marker and info-window listener of the map screen. A marker tap fills the panel with the
 * marker's title, description and picture; an info-window tap opens the marker's page in
 * MainActivity (the phone marker has none).
 */
public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
	public final map_view_v3 map;

	public MarkerClickListener(map_view_v3 map) {
		this.map = map;
	}

	/**
	 * Returns false, so the map still shows the info window. A marker without details is left
	 * to that alone.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		ArrayList details = (ArrayList) map.markerDetails.get(marker.getId());
		if (details == null) {
			return false;
		}
		map.titleView.setText(marker.getTitle());
		map.subtitleView.setText((String) details.get(2));
		map.imageView.setImageBitmap(null);
		if (details.get(1) != null) {
			map.mapState.overlay.loadPicture(map, (String) details.get(1));
		}
		return false;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		String url = (String) map.markerUrls.get(marker.getId());
		if (url != null) {
			Intent intent = new Intent();
			intent.setClass(map, MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			intent.putExtras(bundle);
			map.startActivity(intent);
		}
	}
}
