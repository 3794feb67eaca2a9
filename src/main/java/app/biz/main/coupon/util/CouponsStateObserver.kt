/*
 * Forwards every change of the observed coupon state to updateUiState, ignoring the value passed
 * in.
 */
package app.biz.main.coupon.util

import androidx.lifecycle.Observer

class CouponsStateObserver<T>(private val owner: NearbyCouponViewModel) : Observer<T> {
    override fun onChanged(t: T) {
        owner.updateUiState()
    }
}
