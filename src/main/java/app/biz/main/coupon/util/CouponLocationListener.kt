package app.biz.main.coupon.util

import android.location.Location
import com.brivirel.app.biz.main.coupon.CouponFragment
import com.google.android.gms.tasks.OnSuccessListener

internal class CouponLocationListener<TResult>(
    private val fragment: CouponFragment
) : OnSuccessListener<TResult> {

    override fun onSuccess(result: TResult) {

        // A result that is not a Location throws ClassCastException here; null is no location yet.
        fragment.viewModel.nearbySource.setLocation(result as Location?)
    }
}
