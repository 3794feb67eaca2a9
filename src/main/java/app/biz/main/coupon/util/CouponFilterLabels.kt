/*
 * Turns a coupon filter into display text for the filter list.
 */
package app.biz.main.coupon.util

import android.content.Context
import com.brivirel.app.R
import com.brivirel.app.biz.main.coupon.CouponFilterData

object CouponFilterLabels {

    @JvmStatic
    fun labelFor(context: Context, data: CouponFilterData): String {
        return if (data.type == CouponFilterData.type_distance) {
            // Only 500 and 1000 have their own strings, so any other distance, such as 2000, shows
            // the 3000 label.
            when (data.value1) {
                500 -> context.getString(R.string.trip_distance_500)
                1000 -> context.getString(R.string.trip_distance_1000)
                else -> context.getString(R.string.trip_distance_3000)
            }
        } else {
            data.label
        }
    }

}
