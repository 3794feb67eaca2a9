/*
 * Builds the navigation actions that leave the POI detail screen. Each factory function in the
 * companion wraps its arguments in a private data class. That class's getActionId returns a fixed
 * navigation action id, and its getArguments packs the fields into a new Bundle under fixed string
 * keys. The destination must read the same keys, so renaming a key on either side breaks the
 * hand-off. Object arguments such as UpsertPoi and Poi are stored as Parcelable when their class
 * implements it, otherwise as Serializable, and otherwise getArguments throws.
 */
package app.poi.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.app.R
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.PatchTrip.Request.UpsertPoi
import com.brivirel.app.network.Poi
import java.io.Serializable

class PoiDetailDirections {
    companion object ActionFactory {

        /**
         * Only upsertPoi is required. A caller passing just that gets action "edit" and the
         * action_return_to_detail return id. A null transNameOption is stored as a null string
         * under its key.
         */
        fun toEditPoi(
            title: String = "abcd",
            upsertPoi: PatchTrip.Request.UpsertPoi,
            action: String = "edit",
            navReturnId: Int = R.id.action_return_to_detail,
            transNameOption: String? = null
        ) : NavDirections =
            ActionDetailEditPoi(
                title,
                upsertPoi,
                action,
                navReturnId,
                transNameOption
            )

        /**
         * Opens another POI detail through the screen's self action. The nullable tpid, tdid and
         * transition names pass through unchanged, null included.
         */
        fun toPoiDetailSelf(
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
            ActionPoiDetailFragmentSelf(
                poiId,
                title,
                tpid,
                tdid, 
                poiType,
                hideBottomView, poiDetail, transNameImage, transNameTitle, transNameAdd
            )

        /**
         * A null title is allowed and reaches the Bundle as a null string.
         */
        fun toViewUrl(
            url: String,
            title: String?
        ): NavDirections =
            ActionViewUrl(url, title)

        fun toPoiMap(
            poi: Poi,
            title: String
        ): NavDirections =
            ActionPoiMap(poi, title)
    }

    private data class ActionDetailEditPoi(
        val title: String,
        val upsertPoi: UpsertPoi,
        val action: String,
        val navReturnId: Int,
         val transNameOption: String?
    ) : NavDirections {
        /**
         * The arguments below only reach the destination when this id names an action valid from
         * the current destination.
         */
        override fun getActionId(): Int = R.id.action_detail_edit_poi

        override fun getArguments() = Bundle().apply {
            putString("title", this@ActionDetailEditPoi.title)
            // The check uses UpsertPoi's declared class, not the instance, and Parcelable is tried
            // first. If a class implements both interfaces, it is always written as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(UpsertPoi::class.java)) {
                putParcelable("upsertPoi", this@ActionDetailEditPoi.upsertPoi as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UpsertPoi::class.java)) {
                putSerializable("upsertPoi", this@ActionDetailEditPoi.upsertPoi as Serializable)
            } else {
                throw UnsupportedOperationException(
                    UpsertPoi::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            putString("action", this@ActionDetailEditPoi.action)
            // The keys here are snake_case or mixed, such as nav_return_id and transName_option,
            // not the field names; readers must use these exact strings.
            putInt("nav_return_id", this@ActionDetailEditPoi.navReturnId)
            putString("transName_option", this@ActionDetailEditPoi.transNameOption)
        }
    }

    private data class ActionPoiDetailFragmentSelf(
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
        override fun getActionId(): Int = R.id.action_poiDetailFragment_self

        override fun getArguments() = Bundle().apply {
            putString("poi_id", this@ActionPoiDetailFragmentSelf.poiId)
            putString("title", this@ActionPoiDetailFragmentSelf.title)
            putString("tpid", this@ActionPoiDetailFragmentSelf.tpid)
            putString("tdid", this@ActionPoiDetailFragmentSelf.tdid)
            putString("poi_type", this@ActionPoiDetailFragmentSelf.poiType)
            putBoolean("hideBottomView", this@ActionPoiDetailFragmentSelf.hideBottomView)
            // Same order as for upsertPoi: Parcelable is tried before Serializable, and a Poi
            // class implementing neither makes this call throw instead of building the Bundle.
            if (Parcelable::class.java.isAssignableFrom(Poi::class.java)) {
                putParcelable("poiDetail", this@ActionPoiDetailFragmentSelf.poiDetail as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Poi::class.java)) {
                putSerializable("poiDetail", this@ActionPoiDetailFragmentSelf.poiDetail as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Poi::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Three separate transition-name keys, one each for image, title and add, each
            // possibly null.
            putString("transName_image", this@ActionPoiDetailFragmentSelf.transNameImage)
            putString("transName_title", this@ActionPoiDetailFragmentSelf.transNameTitle)
            putString("transName_add", this@ActionPoiDetailFragmentSelf.transNameAdd)
        }
    }

    private data class ActionViewUrl(
        val url: String,
        val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_view_url

        override fun getArguments() = Bundle().apply {
            putString("url", this@ActionViewUrl.url)
            // The title key is written even when title is null.
            putString("title", this@ActionViewUrl.title)
        }
    }

    private data class ActionPoiMap(
        val poi: Poi,
        val title: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_poi_map

        override fun getArguments() = Bundle().apply {
            // This Bundle stores the Poi under "poi", not "poiDetail" as the self action does, so
            // each destination must read its own key.
            if (Parcelable::class.java.isAssignableFrom(Poi::class.java)) {
                putParcelable("poi", this@ActionPoiMap.poi as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Poi::class.java)) {
                putSerializable("poi", this@ActionPoiMap.poi as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Poi::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            putString("title", this@ActionPoiMap.title)
        }
    }
}
