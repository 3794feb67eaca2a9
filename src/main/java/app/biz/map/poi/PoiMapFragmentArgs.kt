/*
 * Rebuilds the map screen's required poi and title arguments from a Bundle, rejecting missing keys
 * and null values with IllegalArgumentException. The checks run in order, so a Bundle missing both
 * keys reports poi first.
 */
package app.biz.map.poi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.app.network.Poi
import java.io.Serializable

data class PoiMapFragmentArgs(
    val poi: Poi,
    val title: String
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("unchecked_cast")
        fun fromBundle(bundle: Bundle): PoiMapFragmentArgs {
            // Sets the app's class loader so a parceled Poi can be unmarshalled by the read below.
            bundle.setClassLoader(PoiMapFragmentArgs::class.java.classLoader)

            if (!bundle.containsKey("poi")) {
                throw IllegalArgumentException("Required argument \"poi\" is missing and does" +
                        " not have an android:defaultValue")
            }
            // Fails with UnsupportedOperationException before any read if Poi cannot be stored in
            // a Bundle at all.
            if (!Parcelable::class.java.isAssignableFrom(Poi::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Poi::class.java)) {
                throw UnsupportedOperationException(Poi::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is rejected separately from a missing key; a
            // value of another type fails the cast with ClassCastException.
            val poi = bundle.get("poi") as Poi?
                    ?: throw IllegalArgumentException(
                            "Argument \"poi\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does" +
                        " not have an android:defaultValue")
            }
            // getString also returns null when the key holds a non-String, so that case is
            // reported as a null value too.
            val title = bundle.getString("title")
                    ?: throw IllegalArgumentException(
                            "Argument \"title\" is marked as non-null but was passed a null value.")
            return PoiMapFragmentArgs(poi, title)
        }
    }
}
