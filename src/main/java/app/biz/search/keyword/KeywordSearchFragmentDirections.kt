/*
 * Builds the navigation action from keyword search to a POI screen. create is the only way to get
 * one, since both the holder and the action class are private; it returns a NavDirections whose
 * getArguments packs every field into a Bundle under fixed keys, which the destination has to read
 * with the same names. The Poi detail goes in as Parcelable or Serializable, depending on which
 * one the Poi class implements.
 */
package app.biz.search.keyword

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.app.R
import com.brivirel.app.network.Poi
import java.io.Serializable

class KeywordSearchFragmentDirections private constructor() {
    /**
     * Immutable action holding the destination's arguments; hideBottomView defaults to true.
     */
    private data class ActionSearchViewPoi(
        val poiId: String,
        val title: String,
        val tpid: String?,
        val tdid: String?,
        val poiType: String,
        val hideBottomView: Boolean = true,
        val poiDetail: Poi,
        val transNameImage: String?,
        val transNameTitle: String?,
        val transNameAdd: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_search_view_poi

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("poi_id", this.poiId)
            result.putString("title", this.title)
            // Nullable ids are stored as null entries rather than left out of the Bundle.
            result.putString("tpid", this.tpid)
            result.putString("tdid", this.tdid)
            result.putString("poi_type", this.poiType)
            result.putBoolean("hideBottomView", this.hideBottomView)
            // The check is on the Poi class itself, so every call takes the same branch; if Poi
            // implements neither interface, each call throws.
            if (Parcelable::class.java.isAssignableFrom(Poi::class.java)) {
                result.putParcelable("poiDetail", this.poiDetail as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Poi::class.java)) {
                result.putSerializable("poiDetail", this.poiDetail as Serializable)
            } else {
                throw UnsupportedOperationException(Poi::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // These nullable names are also stored even when null.
            result.putString("transName_image", this.transNameImage)
            result.putString("transName_title", this.transNameTitle)
            result.putString("transName_add", this.transNameAdd)
            return result
        }
    }

    companion object {
        fun create(
            poiId: String,
            title: String,
            tpid: String?,
            tdid: String?,
            poiType: String,
            hideBottomView: Boolean = true,
            poiDetail: Poi,
            transNameImage: String?,
            transNameTitle: String?,
            transNameAdd: String?
        ): NavDirections = ActionSearchViewPoi(poiId, title, tpid, tdid, poiType, hideBottomView,
                poiDetail, transNameImage, transNameTitle, transNameAdd)
    }
}
