/*
 * Acts as the success callback of a Google Play services location task and hands each delivered
 * Location to the fragment's nearby source unchanged.
 */
package app.biz.main.coupon.util

import android.location.Location
import com.brivirel.app.biz.main.coupon.CouponFragment
import com.google.android.gms.tasks.OnSuccessListener

internal class CouponLocationListener(
    private val fragment: CouponFragment
) : OnSuccessListener<Location> {

    override fun onSuccess(result: Location?) {

        // A null result is no location yet.
        fragment.viewModel.nearbySource.setLocation(result)
    }
}
