/*
 * Builds the navigation action to the Poi detail destination and packs its arguments into a
 * Bundle. The private action class can only be created through the companion factory, and callers
 * receive it as plain NavDirections. Bundle keys are fixed strings written in getArguments, so
 * whatever reads them must use the same names.
 */
package app.biz.map.poi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.app.R
import com.brivirel.app.network.Poi
import java.io.Serializable

class PoiMapDirections {
    private data class ActionPoiDetail(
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
        /**
         * Every field is written under its own key, nullable strings included, so absent values
         * arrive as explicit nulls rather than missing keys.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("poi_id", this.poiId)
            result.putString("title", this.title)
            result.putString("tpid", this.tpid)
            result.putString("tdid", this.tdid)
            result.putString("poi_type", this.poiType)
            result.putBoolean("hideBottomView", this.hideBottomView)
            // The storage type is chosen at runtime from Poi's class: Parcelable first, then
            // Serializable; a Poi implementing neither throws only when arguments are requested,
            // not when the action is built.
            if (Parcelable::class.java.isAssignableFrom(Poi::class.java)) {
                result.putParcelable("poiDetail", this.poiDetail)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Poi::class.java)) {
                    throw UnsupportedOperationException(Poi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("poiDetail", this.poiDetail as Serializable)
            }
            result.putString("transName_image", this.transNameImage)
            result.putString("transName_title", this.transNameTitle)
            result.putString("transName_add", this.transNameAdd)
            return result
        }

        override fun getActionId(): Int = R.id.action_poi_detail
    }

    companion object {
        /**
         * Arguments map one-to-one onto the action's fields; tpid, tdid and the three transition
         * names may be null, everything else must be supplied.
         */
        fun actionPoiDetail(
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
                ActionPoiDetail(poiId, title, tpid, tdid, poiType, hideBottomView, poiDetail, transNameImage, transNameTitle, transNameAdd)
    }
}
