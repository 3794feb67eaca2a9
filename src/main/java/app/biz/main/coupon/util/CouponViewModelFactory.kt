/*
 * Creates a NearbyCouponViewModel from the fragment's trip data and the shared coupons state, and
 * returns it unchecked-cast to whatever class was requested.
 */
package app.biz.main.coupon.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.biz.main.nav.MemoryViewModel
import com.brivirel.app.biz.main.coupon.CouponFragment

class CouponViewModelFactory(private val fragment: CouponFragment) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val tripState = fragment.tripViewModel.tripData
        val couponData = MemoryViewModel.instance.couponsState
        return NearbyCouponViewModel(tripState, couponData) as T
    }
}
