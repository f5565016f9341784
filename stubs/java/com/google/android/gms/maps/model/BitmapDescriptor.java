package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' BitmapDescriptor: an icon, here the resource id it was made from.
 */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Stand-in only. */
    public int getResourceId() {
        return resourceId;
    }
}
