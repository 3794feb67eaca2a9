/*
 * Builds the NavDirections this screen uses to leave for other destinations. Each companion
 * factory wraps its arguments in a private action class that pairs a fixed action id with a Bundle
 * built on demand in getArguments. Model objects (Summary, UpsertPoi, Poi) are stored as
 * Parcelable when their class implements it, else as Serializable, else getArguments throws.
 * Equality and hash codes cover every stored argument, so two directions with the same action and
 * arguments compare equal.
 */
package app.trip.detail.poi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brivirel.app.R
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import com.brivirel.app.network.Summary
import java.io.Serializable

/**
 * The private constructor leaves the class as a holder for its companion factories only.
 */
class TripDetailDirections private constructor() {
    companion object {
        /**
         * Returns an ActionOnlyNavDirections, which carries action_trips and an empty argument
         * Bundle.
         */
        fun trips(): NavDirections = ActionOnlyNavDirections(R.id.action_trips)

        /**
         * The summary is stored as given and is only put into a Bundle when getArguments is
         * called.
         */
        fun editTrip(summary: Summary): NavDirections = ActionEditTrip(summary)

        /**
         * All three values are non-null strings and reach the destination under poi_type, title
         * and tdid.
         */
        fun addPoi(
            poiType: String,
            title: String,
            tdid: String
        ): NavDirections = ActionAddPoi(
            poiType,
            title,
            tdid
        )

        /**
         * tpid, tdid and the three transName values may be null and are then written as null
         * strings, while poiDetail must be Parcelable or Serializable or getArguments throws.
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
        ): NavDirections = ActionViewPoiDetail(
            poiId,
            title,
            tpid,
            tdid,
            poiType,
            hideBottomView,
            poiDetail,
            transNameImage,
            transNameTitle,
            transNameAdd
        )

        /**
         * Callers that pass only upsertPoi get the literal title "abcd", action "edit", and a
         * return to trip_detail.
         */
        fun upsertPoi(
            title: String = "abcd",
            upsertPoi: PatchTrip.Request.UpsertPoi,
            action: String = "edit",
            navReturnId: Int = R.id.trip_detail,
            transNameOption: String? = null
        ): NavDirections = ActionUpsertPoi(
            title,
            upsertPoi,
            action,
            navReturnId,
            transNameOption
        )

        /**
         * tdid is the only argument and reaches the map destination under the key tdid.
         */
        fun tripMap(tdid: String): NavDirections = ActionTripMap(tdid)
    }

    /**
     * Carries a Summary to the edit-trip action under the key get_summary.
     */
    private class ActionEditTrip(private val summary: Summary) :
        NavDirections {
        override fun getActionId(): Int  {
            return R.id.action_edit_trip
        }

        override fun getArguments(): Bundle {
            val args = Bundle()
            // The check runs on Summary's class, not the instance, so every call takes the same
            // branch, and Parcelable wins when a class implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(Summary::class.java)) {
                args.putParcelable(
                    "get_summary",
                    summary as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(Summary::class.java)) {
                args.putSerializable("get_summary",
                    summary as Serializable
                )
            } else {
                // This is reached only if Summary implements neither interface, and the failure
                // then surfaces when getArguments is called, not when the factory builds the
                // object.
                throw UnsupportedOperationException(
                    Summary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return args
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass means only another ActionEditTrip with an equal summary can
            // match.
            if (javaClass != other?.javaClass) return false

            other as ActionEditTrip

            if (summary != other.summary) return false

            return true
        }

        /**
         * This is consistent with equals, since summary is the only compared field.
         */
        override fun hashCode(): Int {
            return summary.hashCode()
        }


        override fun toString(): String {
            return "ActionEditTrip(getSummary=$summary)"
        }

    }

    /**
     * Carries a POI type, title and tdid to the add-POI action.
     */
    private class ActionAddPoi(
        private val poiType: String,
        private val title: String,
        private val tdid: String
    ) :
        NavDirections {
        override fun getActionId(): Int  {
            return R.id.action_add_poi
        }

        /**
         * Each call builds a fresh Bundle, so edits a caller makes to one result do not reach
         * later calls.
         */
        override fun getArguments(): Bundle {
            val args = Bundle()
            args.putString("poi_type", this.poiType)
            args.putString("title", this.title)
            args.putString("tdid", this.tdid)
            return args
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionAddPoi

            if (poiType != other.poiType) return false
            if (title != other.title) return false
            if (tdid != other.tdid) return false

            return true
        }

        override fun hashCode(): Int {
            // This is the usual 31-multiplier hash in field order: field hashes 1, 2 and 3 give
            // (31*1+2)*31+3 = 1026.
            var result = poiType.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + tdid.hashCode()
            return result
        }


        override fun toString(): String {
            return "ActionAddPoi(poiType=$poiType, title=$title, tdid=$tdid)"
        }

    }

    /**
     * Carries an UpsertPoi request plus the title, action name, return destination id and an
     * optional transName string to the upsert-POI action.
     */
    private class ActionUpsertPoi(
        private val title: String,
        private val upsertPoi: PatchTrip.Request.UpsertPoi,
        private val action: String,
        private val navReturnId: Int,
        private val transNameOption: String?
    ) :
        NavDirections {
        override fun getActionId(): Int  {
            return R.id.action_upsert_poi
        }

        /**
         * The keys mix styles (title, upsertPoi, action, nav_return_id, transName_option), so the
         * receiving destination must read exactly these strings.
         */
        override fun getArguments(): Bundle {
            val args = Bundle()
            args.putString("title", this.title)
            if (Parcelable::class.java.isAssignableFrom(PatchTrip.Request.UpsertPoi::class.java)) {
                args.putParcelable(
                    "upsertPoi",
                    upsertPoi as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(PatchTrip.Request.UpsertPoi::class.java)
            ) {
                args.putSerializable("upsertPoi",
                    upsertPoi as Serializable
                )
            } else {
                throw UnsupportedOperationException(
                    PatchTrip.Request.UpsertPoi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            args.putString("action", this.action)
            // The return destination id travels as an int, which is R.id.trip_detail when the
            // factory default is used.
            args.putInt("nav_return_id", this.navReturnId)
            // A null transNameOption is still written, so the key is present with a null value.
            args.putString("transName_option", this.transNameOption)
            return args
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionUpsertPoi

            if (title != other.title) return false
            if (upsertPoi != other.upsertPoi) return false
            if (action != other.action) return false
            if (navReturnId != other.navReturnId) return false
            if (transNameOption != other.transNameOption) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + upsertPoi.hashCode()
            result = 31 * result + action.hashCode()
            // navReturnId is already an Int and is added as is, while a null transNameOption turns
            // the last step into 31*result + 0.
            result = 31 * result + navReturnId
            result = 31 * result + (transNameOption?.hashCode() ?: 0)
            return result
        }


        override fun toString(): String {
            return "ActionUpsertPoi(title=$title, upsertPoi=$upsertPoi, action=$action, navReturnId=$navReturnId, transNameOption=$transNameOption)"
        }

    }

    /**
     * Carries everything the POI detail action passes on: ids, type, display title, whether to
     * hide the bottom view, the Poi itself and three optional transName strings.
     */
    private class ActionViewPoiDetail(
        private val poiId: String,
        private val title: String,
        private val tpid: String?,
        private val tdid: String?,
        private val poiType: String,
        private val hideBottomView: Boolean,
        private val poiDetail: Poi,
        private val transNameImage: String?,
        private val transNameTitle: String?,
        private val transNameAdd: String?
    ) :
        NavDirections {
        override fun getActionId(): Int  {
            return R.id.action_view_poi_detail
        }

        override fun getArguments(): Bundle {
            val args = Bundle()
            args.putString("poi_id", this.poiId)
            args.putString("title", this.title)
            args.putString("tpid", this.tpid)
            args.putString("tdid", this.tdid)
            args.putString("poi_type", this.poiType)
            // hideBottomView is the only boolean, and every other scalar is written as a string,
            // with nullable ones written even when null.
            args.putBoolean("hideBottomView", this.hideBottomView)
            // Poi goes through the same Parcelable-then-Serializable choice as the other model
            // arguments and throws the same exception if it is neither.
            if (Parcelable::class.java.isAssignableFrom(Poi::class.java)) {
                args.putParcelable(
                    "poiDetail", this.poiDetail as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(Poi::class.java)) {
                args.putSerializable("poiDetail",
                    this.poiDetail as Serializable
                )
            } else {
                throw UnsupportedOperationException(
                    Poi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            args.putString("transName_image", this.transNameImage)
            args.putString("transName_title", this.transNameTitle)
            args.putString("transName_add", this.transNameAdd)
            return args
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionViewPoiDetail

            if (poiId != other.poiId) return false
            if (title != other.title) return false
            if (tpid != other.tpid) return false
            if (tdid != other.tdid) return false
            if (poiType != other.poiType) return false
            if (hideBottomView != other.hideBottomView) return false
            if (poiDetail != other.poiDetail) return false
            if (transNameImage != other.transNameImage) return false
            if (transNameTitle != other.transNameTitle) return false
            if (transNameAdd != other.transNameAdd) return false

            return true
        }

        override fun hashCode(): Int {
            var result = poiId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (tpid?.hashCode() ?: 0)
            result = 31 * result + (tdid?.hashCode() ?: 0)
            result = 31 * result + poiType.hashCode()
            // The Boolean adds 1 or 0, so two directions that differ only in hideBottomView get
            // hashes that differ by 31^4 = 923521, modulo Int overflow.
            result = 31 * result + (if (hideBottomView) 1 else 0)
            result = 31 * result + poiDetail.hashCode()
            result = 31 * result + (transNameImage?.hashCode() ?: 0)
            result = 31 * result + (transNameTitle?.hashCode() ?: 0)
            result = 31 * result + (transNameAdd?.hashCode() ?: 0)
            return result
        }


        override fun toString(): String {
            return "ActionViewPoiDetail(poiId=$poiId, title=$title, tpid=$tpid, tdid=$tdid, poiType=$poiType, hideBottomView=$hideBottomView, poiDetail=$poiDetail, transNameImage=$transNameImage, transNameTitle=$transNameTitle, transNameAdd=$transNameAdd)"
        }

    }

    /**
     * Carries only the trip's tdid to the trip-map action.
     */
    private class ActionTripMap(private val tdid: String) :
        NavDirections {
        override fun getActionId(): Int  {
            return R.id.action_trip_map
        }

        override fun getArguments(): Bundle {
            val args = Bundle()
            args.putString("tdid", this.tdid)
            return args
        }

        /**
         * Two map directions are equal exactly when their tdid strings are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionTripMap

            if (tdid != other.tdid) return false

            return true
        }

        override fun hashCode(): Int {
            return tdid.hashCode()
        }


        override fun toString(): String {
            return "ActionTripMap(tdid=$tdid)"
        }

    }
}
