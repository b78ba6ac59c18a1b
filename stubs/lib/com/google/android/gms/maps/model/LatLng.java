package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' {@code LatLng} (play-services-maps is not used), the type of the
 * Places stand-in's {@code Place.getLatLng()}.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
