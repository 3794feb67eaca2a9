/*
 * Asks the fragment for every permission it lists, then either starts location updates or records
 * a permission failure on the nearby source.
 */
package app.biz.main.coupon.util

import app.biz.main.nav.requestPersmission
import com.brivirel.app.PermissionException
import com.brivirel.app.R
import com.brivirel.app.biz.main.coupon.CouponFragment

suspend fun CouponClickCoroutine(fragment: CouponFragment) {

    val granted = fragment.requestPersmission(*fragment.permissions)

    if (granted) {

        // Location updates start only after a grant.
        fragment.startLocationUpdates()

    } else {

        with(fragment.viewModel.nearbySource) {

            // setError rebuilds the items, so they include the permission failure.
            setError(PermissionException(fragment.getString(R.string.fail_to_grant)))
        }
    }
}
