/*
 * Holds the POI detail screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads each key in turn and throws on the first required argument that is missing, so a bad
 * Bundle never yields a partial object. poi_id, title, poi_type and poiDetail must be present and
 * non-null. tpid and tdid must be present but may hold null. hideBottomView defaults to true, and
 * the three transName keys default to null. Several Bundle keys differ from the property names,
 * such as poi_id for poiId.
 */
package app.poi.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.app.network.Poi
import java.io.Serializable

/**
 * Navigation arguments for the POI detail screen.
 */
data class PoiDetailFragmentArgs(val poiId: String,
                                 val title: String,
                                 val tpid: String?,
                                 val tdid: String?,
                                 val poiType: String,
                                 val hideBottomView: Boolean,
                                 val poiDetail: Poi,
                                 val transNameImage: String?,
                                 val transNameTitle: String?,
                                 val transNameAdd: String?) : NavArgs {

    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PoiDetailFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel the app's Poi
            // class for poiDetail.
            bundle.classLoader = PoiDetailFragmentArgs::class.java.classLoader
            val __poi_id : String?
            if (bundle.containsKey("poi_id")) {
                __poi_id = bundle.getString("poi_id")
                if (__poi_id == null) {
                    throw IllegalArgumentException("Argument \"poi_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"poi_id\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __tpid : String?
            if (bundle.containsKey("tpid")) {
                // Unlike poi_id, a present key holding null is accepted here, so tpid may be null
                // but the key itself cannot be absent.
                __tpid = bundle.getString("tpid")
            } else {
                throw IllegalArgumentException("Required argument \"tpid\" is missing and does not have an android:defaultValue")
            }
            val __tdid : String?
            if (bundle.containsKey("tdid")) {
                __tdid = bundle.getString("tdid")
            } else {
                throw IllegalArgumentException("Required argument \"tdid\" is missing and does not have an android:defaultValue")
            }
            val __poi_type : String?
            if (bundle.containsKey("poi_type")) {
                __poi_type = bundle.getString("poi_type")
                if (__poi_type == null) {
                    throw IllegalArgumentException("Argument \"poi_type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"poi_type\" is missing and does not have an android:defaultValue")
            }
            val __hideBottomView : Boolean
            // getBoolean is called only when the key exists, so an absent key gives true rather
            // than getBoolean's own false default.
            if (bundle.containsKey("hideBottomView")) {
                __hideBottomView = bundle.getBoolean("hideBottomView")
            } else {
                __hideBottomView = true
            }
            val __poiDetail : Poi
            if (bundle.containsKey("poiDetail")) {
                // This check looks only at the Poi class, so it gives the same answer on every
                // call. If Poi is neither Parcelable nor Serializable,
                // UnsupportedOperationException is thrown even though the key is present.
                if (Parcelable::class.java.isAssignableFrom(Poi::class.java) || Serializable::class.java.isAssignableFrom(Poi::class.java)) {
                    // A stored value of another type makes the cast throw ClassCastException,
                    // while a stored null throws IllegalArgumentException.
                    __poiDetail = bundle.get("poiDetail") as Poi?
                            ?: throw IllegalArgumentException("Argument \"poiDetail\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Poi::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"poiDetail\" is missing and does not have an android:defaultValue")
            }
            val __transNameImage : String?
            if (bundle.containsKey("transName_image")) {
                __transNameImage = bundle.getString("transName_image")
            } else {
                __transNameImage = null
            }
            val __transNameTitle : String?
            if (bundle.containsKey("transName_title")) {
                __transNameTitle = bundle.getString("transName_title")
            } else {
                __transNameTitle = null
            }
            val __transNameAdd : String?
            if (bundle.containsKey("transName_add")) {
                __transNameAdd = bundle.getString("transName_add")
            } else {
                __transNameAdd = null
            }
            // All ten values are passed positionally in constructor order, so adding an argument
            // means changing this call and the data class together.
            return PoiDetailFragmentArgs(__poi_id, __title, __tpid, __tdid, __poi_type, __hideBottomView, __poiDetail, __transNameImage, __transNameTitle, __transNameAdd)
        }
    }
}
