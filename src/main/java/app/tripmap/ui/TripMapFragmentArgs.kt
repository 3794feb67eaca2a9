/*
 * Holds the required tdid navigation argument and rebuilds it from a Bundle, rejecting a missing
 * key or a null value.
 */
package app.tripmap.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class TripMapFragmentArgs(
    val tdid: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TripMapFragmentArgs {
            bundle.classLoader = TripMapFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("tdid")) {
                throw IllegalArgumentException("Required argument \"tdid\" is missing and does not have an android:defaultValue")
            } else {
                // containsKey is checked first because getString returns null both for an absent
                // key and for a stored null. The two cases get different messages.
                val tdid = bundle.getString("tdid")
                if (tdid != null) {
                    return TripMapFragmentArgs(tdid = tdid)
                } else {
                    throw IllegalArgumentException("Argument \"tdid\" is marked as non-null but was passed a null value.")
                }
            }
        }
    }
}
