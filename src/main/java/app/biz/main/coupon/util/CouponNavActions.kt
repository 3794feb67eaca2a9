/*
 * Builds NavDirections for two actions from the coupon screens: choosing filters and opening a
 * point-of-interest detail screen. Callers use the shared factory, whose methods wrap their
 * parameters in private data classes. Navigation then asks each one for its action id and for an
 * argument Bundle built on demand from the stored fields under fixed keys.
 */
package app.biz.main.coupon.util

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.app.R
import com.brivirel.app.biz.main.coupon.CouponFilterData
import com.brivirel.app.network.Poi
import java.io.Serializable

object CouponNavActions {

    @JvmField
    val factory = NavActionFactory()

    private data class ActionCouponSelectFilter(
        val filters: Array<out CouponFilterData>
    ) : NavDirections {

        override fun getArguments() = Bundle().apply {
            // The whole array goes under one "filters" key.
            putParcelableArray("filters", filters)
        }

        override fun getActionId(): Int = R.id.action_coupon_select_filter
    }

    private data class ActionViewPoiDetail(
        val poiId: String,
        val title: String,
        val tpid: String?,
        val tdid: String?,
        val poiType: String,
        val hideBottomView: Boolean,
        val poiDetail: Poi,
        val transNameImage: String?,
        val transNameTitle: String?,
        val transNameAdd: String?
    ) : NavDirections {

        override fun getArguments() = Bundle().apply {
            putString("poi_id", poiId)
            putString("title", title)
            // Null tpid or tdid values are still written, so these keys exist in the bundle with
            // null values.
            putString("tpid", tpid)
            putString("tdid", tdid)
            putString("poi_type", poiType)
            putBoolean("hideBottomView", hideBottomView)
            // Parcelable is checked first, so a Poi implementing both interfaces is stored as
            // Parcelable. If it implements neither, the exception is thrown when getArguments
            // runs, not when the action is created.
            if (Parcelable::class.java.isAssignableFrom(Poi::class.java)) {
                putParcelable("poiDetail", poiDetail)
            } else if (Serializable::class.java.isAssignableFrom(Poi::class.java)) {
                putSerializable("poiDetail", poiDetail as Serializable)
            } else {
                throw UnsupportedOperationException("${Poi::class.java.name} " +
                        "must implement Parcelable or Serializable or must be an Enum.")
            }
            putString("transName_image", transNameImage)
            putString("transName_title", transNameTitle)
            putString("transName_add", transNameAdd)
        }

        override fun getActionId(): Int = R.id.action_view_poi_detail
    }

    class NavActionFactory {

        fun couponSelectFilter(
            filters: Array<out CouponFilterData>
        ): NavDirections = ActionCouponSelectFilter(filters)

        /**
         * The argument order here matches the ActionViewPoiDetail constructor one to one, so
         * swapped strings would compile but land under the wrong keys.
         */
        fun viewPoiDetail(
            poiId: String,
            title: String,
            tpid: String?,
            tdid: String?,
            poiType: String,
            hideBottomView: Boolean,
            poiDetail: Poi,
            transNameImage: String?,
            transNameTitle: String?,
            transNameAdd: String?
        ): NavDirections =
            ActionViewPoiDetail(poiId, title, tpid, tdid, poiType, hideBottomView, poiDetail,
                transNameImage, transNameTitle, transNameAdd)
    }

}
