package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for Google Maps' Marker: keeps its position, title, icon, alpha and tag; remove()
 * takes it off its map.
 */
public final class Marker {
    private final List<Marker> map;
    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private float alpha = 1f;
    private Object tag;

    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Stand-in only: the icon last set, or null. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        map.remove(this);
    }
}
