/*
 * Pairs a coupon with a chosen POI and its distance.
 */
package app.biz.main.coupon.util

import com.brivirel.app.network.GetCoupons
import com.brivirel.app.network.Poi

data class CouponWithMinDistancePoi(
    val coupon: GetCoupons.Coupon,
    var poi: Poi?,
    var distance: Float
)
