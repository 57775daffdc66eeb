// Stand-in for the Google Maps SDK (com.google.android.gms.maps), which no registry here serves.
// Written for this project from its callers, with only the members the project calls; the map
// renderer itself is not rebuilt: nothing is drawn, the map only keeps what it is told.
package com.google.android.gms.maps.model;

/**
 * A marker's icon, named by its drawable resource.
 */
public final class BitmapDescriptor {
    public final int resourceId;

    public BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
