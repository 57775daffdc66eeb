// Stand-in for the Google Maps SDK (com.google.android.gms.maps), which no registry here serves.
// Written for this project from its callers, with only the members the project calls; the map
// renderer itself is not rebuilt: nothing is drawn, the map only keeps what it is told.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Makes the camera moves the code asks for.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Centres on latLng and keeps the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
