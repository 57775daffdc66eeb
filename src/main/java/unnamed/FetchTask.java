package unnamed;

import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import m.store.bluezz.tw.map_view_v3;

/**
 * Fetches the stores at url (a JSON array) on its own thread, then on the main thread puts a
 * marker per store on the map screen and moves the camera to the first. The screen's searches
 * set requestType 1.
 */
public final class FetchTask implements Runnable {
	public final map_view_v3 map;
	public String url;
	public int requestType;

	public FetchTask(map_view_v3 map) {
		this.map = map;
	}

	@Override
	public void run() {
		final String text = WebViewSupport.fetchText(url);
		map.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showStores(text);
			}
		});
	}

	/**
	 * An empty answer or one that is not a JSON array shows a toast and plots nothing.
	 */
	public void showStores(String text) {
		JSONArray stores;
		try {
			stores = new JSONArray(text);
		} catch (JSONException e) {
			Toast.makeText(map, "\u7121\u6cd5\u53d6\u5f97\u8cc7\u6599", Toast.LENGTH_LONG).show();
			return;
		}
		for (int i = 0; i < stores.length(); i++) {
			JSONObject store = stores.optJSONObject(i);
			double longitude = store.optDouble("longitude");
			double latitude = store.optDouble("latitude");
			String description = store.optString("description");
			map.addMarker(longitude, latitude, store.optString("name"), store.optString("url"), description, store.optString("picture"), description);
			if (i == 0) {
				map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), StoreActivity.mapZoom));
			}
		}
	}
}
