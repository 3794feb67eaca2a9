package app.poi.detail

import androidx.arch.core.util.Function
import com.brivirel.app.network.GetCoupons
import com.brivirel.app.network.NetworkState

// Turns a successful coupon list state into a state holding only this POI's coupon (or null).
class CouponForPoiSelector<I, O>(private val viewModel: PoiDetailViewModel): Function<I, O> {
    /**
     * Loading and error states pass through unchanged. A success with a null list, or with no
     * coupon for this POI, becomes success(null).
     */
    override fun apply(networkState: I): O {
        var _networkState = networkState as NetworkState<*>
        if (_networkState.state == NetworkState.State.SUCCESS) {
            // This cast is unchecked, so elements are only assumed to be coupons until one is
            // read.
            val coupons = _networkState.data as List<GetCoupons.Coupon>?
            val coupon = coupons?.find {
                it.poi_id == viewModel.poiId
            }
            _networkState = NetworkState.success(coupon)
        }
        return _networkState as O
    }
}
