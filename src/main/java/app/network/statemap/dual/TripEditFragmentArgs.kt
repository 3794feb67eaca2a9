/*
 * Holds the navigation argument for the trip edit screen, a Summary stored under the bundle key
 * get_summary. fromBundle rebuilds it from a Bundle and throws unless the key is present, its
 * value is non-null and Summary is Parcelable or Serializable.
 */
package app.network.statemap.dual

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.app.network.Summary
import java.io.Serializable

data class TripEditFragmentArgs(
    val getSummary: Summary
) : NavArgs {

    companion object {

        /**
         * @param bundle containing key-value pairs
         * @return a new TripEditFragmentArgs object, with properties
         * taken from the keys and values contained in `bundle`.
         */
        @JvmStatic
        @Suppress("""DEPRECATION""")
        fun fromBundle(bundle: Bundle): TripEditFragmentArgs {
            // The class loader is set before reading so that a Parcelable Summary can be
            // unmarshalled with the app's own classes.
            bundle.classLoader = TripEditFragmentArgs::class.java.classLoader
            val __summary : Summary?
            if (bundle.containsKey("get_summary")) {
                // This check runs by reflection on the class itself, so if Summary implements
                // neither interface, every bundle fails the same way.
                if (Parcelable::class.java.isAssignableFrom(Summary::class.java) ||
                        Serializable::class.java.isAssignableFrom(Summary::class.java)) {
                    __summary = bundle.get("get_summary") as Summary?
                } else {
                    throw UnsupportedOperationException(Summary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__summary == null) {
                    throw IllegalArgumentException("Argument \"get_summary\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"get_summary\" is missing and does not have an android:defaultValue")
            }
            return TripEditFragmentArgs(__summary)
        }
    }
}
