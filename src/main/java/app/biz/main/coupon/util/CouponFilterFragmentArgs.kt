/*
 * Rebuilds the coupon filter screen's navigation arguments from a Bundle, requiring a non-null
 * parcelable array under the key "filters".
 */
package app.biz.main.coupon.util

import android.os.Bundle
import androidx.navigation.NavArgs
import com.brivirel.app.biz.main.coupon.CouponFilterData

data class CouponFilterFragmentArgs(
    val filters: Array<CouponFilterData>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponFilterFragmentArgs {
            // Setting the class loader lets the bundle unparcel CouponFilterData elements.
            bundle.classLoader = CouponFilterFragmentArgs::class.java.classLoader
            val __filters : Array<CouponFilterData>?
            if (bundle.containsKey("filters")) {
                val __array = bundle.getParcelableArray("filters")
                if (__array != null) {
                    // Each element is cast to CouponFilterData, so an element of any other type
                    // throws ClassCastException.
                    __filters = Array(__array.size) { (__array[it] as CouponFilterData) }
                } else {
                    __filters = null
                }
                // A key present with a null value fails here and a missing key fails below. Both
                // throw IllegalArgumentException.
                if (__filters == null) {
                    throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
            }
            return CouponFilterFragmentArgs(__filters)
        }
    }
}
