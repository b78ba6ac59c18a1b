package com.google.android.gms.location;

import android.app.Activity;

/**
 * Stand-in for Google Play services' {@code LocationServices} (play-services-location is not
 * used): the fused location client, handed on to the device's LocationManager.
 */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
