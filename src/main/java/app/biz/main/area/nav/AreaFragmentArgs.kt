/*
 * Rebuilds the area screen's two navigation arguments from a Bundle, reading the same "navId" and
 * "title" keys that AreaNavigations writes. Both keys are required, and fromBundle throws
 * IllegalArgumentException rather than filling in defaults.
 */
package app.biz.main.area.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class AreaFragmentArgs(
    val navId: Int,
    val title: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AreaFragmentArgs {
            // The class loader is set before any read so that the bundle can unparcel its contents
            // with this app's classes.
            bundle.setClassLoader(AreaFragmentArgs::class.java.classLoader)
            val __navId: Int
            if (bundle.containsKey("navId")) {
                __navId = bundle.getInt("navId")
            } else {
                throw IllegalArgumentException("Required argument \"navId\" is missing and does not have an android:defaultValue")
            }
            val __title: String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // A key can be present and still hold null, as after putString("title", null).
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return AreaFragmentArgs(__navId, __title)
        }
    }
}
