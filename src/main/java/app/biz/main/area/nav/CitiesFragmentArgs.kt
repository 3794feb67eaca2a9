/*
 * Rebuilds the cities screen's typed arguments from a navigation Bundle. fromBundle on the
 * companion delegates to ArgsParser.parse, which reads navId, region and title in that order and
 * fails fast with IllegalArgumentException if a key is absent or a non-null value is null.
 */
package app.biz.main.area.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.app.network.AreaResponse
import java.io.Serializable

data class CitiesFragmentArgs(
        val navId: Int,
        val region: AreaResponse.Region,
        val title: String
) : NavArgs {

    object ArgsParser {
        @JvmStatic
        fun parse(bundle: Bundle): CitiesFragmentArgs {
            // Setting the class loader before reading lets the bundle unmarshal the region
            // object's class.
            bundle.classLoader = CitiesFragmentArgs::class.java.classLoader
            // getInt returns 0 for a missing key, so only this check tells an absent navId apart
            // from a real 0.
            if (!bundle.containsKey("navId")) {
                throw IllegalArgumentException("Required argument \"navId\" is missing and does not have an android:defaultValue")
            }
            val navId = bundle.getInt("navId")
            if (!bundle.containsKey("region")) {
                throw IllegalArgumentException("Required argument \"region\" is missing and does not have an android:defaultValue")
            }
            // This tests Region's class, not the value, so it passes or fails identically on every
            // call.
            if (!Parcelable::class.java.isAssignableFrom(AreaResponse.Region::class.java) &&
                    !Serializable::class.java.isAssignableFrom(AreaResponse.Region::class.java)) {
                throw UnsupportedOperationException(AreaResponse.Region::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is rejected here, separately from a missing
            // key.
            val region = bundle.get("region") as AreaResponse.Region? ?:
            throw IllegalArgumentException("Argument \"region\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            return CitiesFragmentArgs(navId, region, title)
        }
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
                ArgsParser.parse(bundle)
    }
}
