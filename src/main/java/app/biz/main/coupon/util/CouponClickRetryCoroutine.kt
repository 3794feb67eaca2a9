package app.biz.main.coupon.util

import b.C.ta
import com.brivirel.app.PermissionException
import com.brivirel.app.R
import com.brivirel.app.biz.main.coupon.CouponFragment

suspend fun CouponClickRetryCoroutine(fragment: CouponFragment) {

    // Same check as the first click: any refused permission becomes a PermissionException on the
    // nearby source.
    val granted = ta.a(fragment, *(fragment.permissions)) as Boolean

    if (granted) {

        CouponFragment.startLocationUpdatesOf(fragment)

    } else {

        with(CouponFragment.getViewModel(fragment).nearbySource) {

            error = PermissionException(fragment.getString(R.string.fail_to_grant))

            viewModel.rebuildItems()
        }
    }
}
