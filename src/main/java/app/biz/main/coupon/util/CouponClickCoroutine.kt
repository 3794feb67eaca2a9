package app.biz.main.coupon.util

import b.C.ta
import com.brivirel.app.PermissionException
import com.brivirel.app.R
import com.brivirel.app.biz.main.coupon.CouponFragment

suspend fun CouponClickCoroutine(fragment: CouponFragment) {

    // Only when every permission in fragment.permissions is granted do location updates start;
    // otherwise an error is shown.
    val granted = ta.a(fragment, *(fragment.permissions)) as Boolean

    if (granted) {

        CouponFragment.startLocationUpdatesOf(fragment)

    } else {

        with(CouponFragment.getViewModel(fragment).nearbySource) {

            error = PermissionException(fragment.getString(R.string.fail_to_grant))

            // Runs after error is set, so the rebuilt items include the permission failure.
            viewModel.rebuildItems()
        }
    }
}
