// Stand-in for the Google Maps SDK (com.google.android.gms.maps), which no registry here serves.
// Written for this project from its callers, with only the members the project calls; the map
// renderer itself is not rebuilt: nothing is drawn, the map only keeps what it is told.
package com.google.android.gms.maps.model;

/**
 * Where the camera looks: its centre and zoom.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
