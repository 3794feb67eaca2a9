package app.biz.main.coupon.util

import android.location.Location
import com.brivirel.app.biz.main.coupon.CouponFragment

internal class CouponLocationListener<TResult>(
    private val fragment: CouponFragment
) : c.j.a.b.m.d_2<TResult> {

    override fun a(result: TResult) {

        // A result that is not a Location throws ClassCastException here.
        CouponFragment.getViewModel(fragment).nearbySource.location = result as Location
    }
}
