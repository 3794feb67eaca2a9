/*
 * Handles a tap on a coupon. It first logs a VIEW_ITEM analytics event with the coupon id, title
 * and a fixed "COUPON" category, then navigates to the URL viewer with the coupon link and POI
 * name.
 */
package app.poi.detail

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.databinding.Analytics
import app.databinding.TripUtils.slideForwardOptions
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 點擊優惠券, 會跳到網頁
 */
class CouponClickListener(
    val couponId: String?,
    val couponTitle: String?,
    val couponUrl: String,
    val poiName: String?,
    val parent: CouponStateObserver
): View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, couponId)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, couponTitle)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "COUPON")
        Analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
        val action = PoiDetailDirections.toViewUrl(couponUrl, poiName)
        // Navigation goes through the observer's fragment. That fragment must still have a
        // NavController when the tap happens, or findNavController throws.
        parent.fragment.findNavController().navigate(action, slideForwardOptions)
    }
}
