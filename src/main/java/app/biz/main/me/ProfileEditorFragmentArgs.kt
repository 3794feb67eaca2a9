/*
 * Reads the profile editor's navigation arguments out of a Bundle into a typed value. avatar_path
 * is optional, while name and desc must be present. Any key that is present must hold a non-null
 * string, or IllegalArgumentException is thrown.
 */
package app.biz.main.me

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileEditorFragmentArgs(
    val avatarPath: String,
    val name: String,
    val desc: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditorFragmentArgs {
            // The bundle uses this class's loader, and this is set before any value is read.
            bundle.classLoader =
                    ProfileEditorFragmentArgs::class.java.classLoader
            val __avatarPath : String?
            if (bundle.containsKey("avatar_path")) {
                __avatarPath = bundle.getString("avatar_path")
                if (__avatarPath == null) {
                    throw IllegalArgumentException("Argument \"avatar_path\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
                // With no avatar_path key, the value is the two-character text of a pair of double
                // quotes, not an empty string.
                __avatarPath = "\"\""
            }
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // name has no default value, so a bundle without this key fails here before desc
                // is checked.
                throw IllegalArgumentException("Required argument \"name\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __desc : String?
            if (bundle.containsKey("desc")) {
                __desc = bundle.getString("desc")
                if (__desc == null) {
                    throw IllegalArgumentException("Argument \"desc\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // desc also has no default value, so both name and desc must be in every bundle
                // passed in.
                throw IllegalArgumentException("Required argument \"desc\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ProfileEditorFragmentArgs(__avatarPath , __name , __desc )
        }
    }
}
