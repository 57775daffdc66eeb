/*
 * Keeps the phone's latest location fix in StoreActivity's static fields. start() registers this
 * listener with every enabled provider once a location permission is granted, each fix overwrites
 * latitude, longitude and locationMethod as strings, and stop() unregisters it. stop() does
 * nothing if start() never got past the permission check, because locationManager is still null
 * then.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Listens for location fixes from the enabled providers the app may use, and keeps the latest
 * one in StoreActivity.latitude, longitude and locationMethod.
 */
public final class LocationTask implements LocationListener {
	public final Activity activity;
	public LocationManager locationManager;

	public LocationTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Without a location permission nothing is started.
	 */
	public final void start() {
		// Either permission is enough; only when both fine and coarse are refused does it return.
		if (PermissionHelper.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& PermissionHelper.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// getProviders(true) lists only enabled providers, so one that is switched off at this
		// moment is never registered.
		for (String provider : locationManager.getProviders(true)) {
			// 1000 ms and 0 m ask for about one fix a second, even when the phone is not moving.
			locationManager.requestLocationUpdates(provider, 1000, 0, this);
		}
	}

	public final void stop() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Stored as text, so readers such as ViewClickListener have to parse them back; the newest
		// fix from any provider wins, and locationMethod names that provider.
		StoreActivity.latitude = String.valueOf(location.getLatitude());
		StoreActivity.longitude = String.valueOf(location.getLongitude());
		StoreActivity.locationMethod = location.getProvider();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
