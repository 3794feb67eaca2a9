/*
 * Performs the same steps as CouponClickCoroutine: it requests every permission in
 * fragment.permissions, starts location updates on a grant, and otherwise sets a
 * PermissionException error on the nearby source.
 */
package app.biz.main.coupon.util

import app.biz.main.nav.requestPersmission
import com.brivirel.app.PermissionException
import com.brivirel.app.R
import com.brivirel.app.biz.main.coupon.CouponFragment

suspend fun CouponClickRetryCoroutine(fragment: CouponFragment) {

    val granted = fragment.requestPersmission(*fragment.permissions)

    if (granted) {

        fragment.startLocationUpdates()

    } else {

        with(fragment.viewModel.nearbySource) {

            // setError rebuilds the items, so they include the permission failure.
            setError(PermissionException(fragment.getString(R.string.fail_to_grant)))
        }
    }
}
