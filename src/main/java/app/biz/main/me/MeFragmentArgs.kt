/*
 * Rebuilds the Me screen's navigation arguments from a Bundle. fromBundle reads the avatar path,
 * name and description, each as a nullable string, and returns them in a data class. Each key must
 * be present even if its value is null, and any absent key stops parsing with an
 * IllegalArgumentException.
 */
package app.biz.main.me

import android.os.Bundle
import androidx.navigation.NavArgs

data class MeFragmentArgs(
    val avatarPath: String?,
    val name: String?,
    val desc: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeFragmentArgs {
            // Sets the loader the bundle uses to unpack its contents before any key is read.
            bundle.classLoader = MeFragmentArgs::class.java.classLoader
            val __avatarPath : String?
            if (bundle.containsKey("avatar_path")) {
                __avatarPath = bundle.getString("avatar_path")
            } else {
                throw IllegalArgumentException("Required argument \"avatar_path\" is missing and does not have an android:defaultValue")
            }
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val __desc : String?
            if (bundle.containsKey("desc")) {
                __desc = bundle.getString("desc")
            } else {
                throw IllegalArgumentException("Required argument \"desc\" is missing and does not have an android:defaultValue")
            }
            return MeFragmentArgs(__avatarPath, __name, __desc)
        }
    }
}
