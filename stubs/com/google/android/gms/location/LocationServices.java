// Stand-in for Play services' LocationServices (needs the device's Google services): hands out a
// FusedLocationProviderClient that answers from Android's LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
