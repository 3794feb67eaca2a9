package com.brivirel.app.biz.main.coupon

import android.location.Location
import android.location.LocationListener

/**
 * Hands each location update of the LocationManager to the nearby coupon list.
 */
class LocationUpdateListener(private val fragment: CouponFragment) : LocationListener {
    override fun onLocationChanged(location: Location) {
        fragment.viewModel.nearbySource.setLocation(location)
    }
}
