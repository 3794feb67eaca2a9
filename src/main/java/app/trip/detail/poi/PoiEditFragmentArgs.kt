/*
 * Rebuilds the POI edit screen's navigation arguments from a Bundle. Each optional key falls back
 * to a default when absent, but a present key holding null is rejected for non-null fields. Only
 * upsertPoi is mandatory.
 */
package app.trip.detail.poi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.app.R
import com.brivirel.app.network.PatchTrip.Request.UpsertPoi
import java.io.Serializable

data class PoiEditFragmentArgs(
    val title: String,
    val upsertPoi: UpsertPoi,
    val action: String,
    val navReturnId: Int,
    val transNameOption: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PoiEditFragmentArgs {
            // Sets the bundle's class loader to this class's own so the stored UpsertPoi can be
            // unmarshalled.
            bundle.classLoader = PoiEditFragmentArgs::class.java.classLoader
            val title: String = if (bundle.containsKey("title")) {
                val title = bundle.getString("title")
                    ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                title
            } else {
                "abcd"
            }
            require(bundle.containsKey("upsertPoi")) { "Required argument \"upsertPoi\" is missing and does not have an android:defaultValue" }
            // Checks the UpsertPoi type itself, not the stored value: if the type is neither
            // Parcelable nor Serializable, the method throws UnsupportedOperationException instead
            // of reading.
            val upsertPoi = if (Parcelable::class.java.isAssignableFrom(UpsertPoi::class.java) ||
                Serializable::class.java.isAssignableFrom(UpsertPoi::class.java)
            ) {
                bundle.get("upsertPoi") as UpsertPoi?
                    ?: throw IllegalArgumentException("Argument \"upsertPoi\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(UpsertPoi::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            val action: String = if (bundle.containsKey("action")) {
                val action = bundle.getString("action")
                    ?: throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                action
            } else {
                "edit"}
            // getInt is only called when the key exists, because a missing key would give 0 rather
            // than the trip_detail destination.
            val navReturnId: Int = if (bundle.containsKey("nav_return_id")) {
                bundle.getInt("nav_return_id")
            } else {
                R.id.trip_detail
            }
            // Unlike the other strings, a present key holding null is accepted here and yields
            // null.
            val transNameOption: String? = if (bundle.containsKey("transName_option")) {
                bundle.getString("transName_option")
            } else {
                null
            }
            return PoiEditFragmentArgs(title, upsertPoi, action, navReturnId, transNameOption)
        }
    }
}
