package unnamed;

import android.Manifest;

import m.store.bluezz.tw.index;

/**
 * Delayed steps of index: 0 goes on to the next screen, 1 asks for the location permission.
 */
public final class IndexRunnable implements Runnable {
	public final index index;
	public final int action;

	public IndexRunnable(index index, int action) {
		this.index = index;
		this.action = action;
	}

	@Override
	public void run() {
		switch (action) {
			case 0:
				index.launchNextScreen();
				break;
			case 1:
				PermissionHelper.requestPermissions(index, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
				break;
		}
	}
}
