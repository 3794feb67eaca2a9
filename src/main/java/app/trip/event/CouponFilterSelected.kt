/*
 * Event value wrapping chosen coupon filter data, compared by that data.
 */
package app.trip.event

import com.brivirel.app.biz.main.coupon.CouponFilterData

data class CouponFilterSelected( val data: CouponFilterData) {
}
