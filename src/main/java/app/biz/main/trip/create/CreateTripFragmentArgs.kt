/*
 * Carries the area id and name into the create-trip screen as NavArgs, rebuilt from a Bundle by
 * fromBundle. Both keys are required, and area_id is checked first, so a bundle missing both
 * reports only area_id.
 */
package app.biz.main.trip.create

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateTripFragmentArgs(
    val areaId: String,
    val areaName: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateTripFragmentArgs {
            // Set before any read so values are unparcelled with this class's loader.
            bundle.classLoader = CreateTripFragmentArgs::class.java.classLoader
            val __areaId : String
            if (bundle.containsKey("area_id")) {
                // A key that is present but holds null fails here, apart from an absent key, which
                // fails in the else branch.
                __areaId = bundle.getString("area_id") ?:
                        throw IllegalArgumentException("Argument \"area_id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"area_id\" is missing and does not have an android:defaultValue")
            }
            val __areaName : String
            if (bundle.containsKey("area_name")) {
                __areaName = bundle.getString("area_name") ?:
                        throw IllegalArgumentException("Argument \"area_name\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"area_name\" is missing and does not have an android:defaultValue")
            }
            return CreateTripFragmentArgs(
                __areaId,
                __areaName
            )
        }
    }
}
