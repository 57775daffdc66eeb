package unnamed;

import android.graphics.Bitmap;

import m.store.bluezz.tw.map_view_v3;

/**
 * Loads a marker's picture into the map screen's panel: fetched off the main thread, shown on it.
 */
public final class MapOverlay {

	public void loadPicture(final map_view_v3 map, final String picture) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = WebViewSupport.fetchBitmap(picture);
				map.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						map.imageView.setImageBitmap(bitmap);
					}
				});
			}
		}).start();
	}
}
