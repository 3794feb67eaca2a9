/*
 * Navigation arguments for the keyword search screen, rebuilt from a Bundle by fromBundle:
 * hideActionbar falls back to true when absent, while tdid is required and must be non-null.
 */
package app.biz.search.keyword

import android.os.Bundle
import androidx.navigation.NavArgs

data class KeywordSearchFragmentArgs(
    val hideActionbar: Boolean = true,
    val tdid: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KeywordSearchFragmentArgs {
            // Sets the class loader so the Bundle unpacks with this app's classes.
            bundle.classLoader = KeywordSearchFragmentArgs::class.java.classLoader
            val __hideActionbar : Boolean
            if (bundle.containsKey("hideActionbar")) {
                __hideActionbar = bundle.getBoolean("hideActionbar")
            } else {
                __hideActionbar = true
            }
            // A missing key and a present but null value fail separately, each with
            // IllegalArgumentException.
            if (!bundle.containsKey("tdid")) {
                throw IllegalArgumentException("Required argument \"tdid\" is missing and does not have an android:defaultValue")
            }
            val __tdid : String?
            __tdid = bundle.getString("tdid")
            if (__tdid == null) {
                throw IllegalArgumentException("Argument \"tdid\" is marked as non-null but was passed a null value.")
            }
            return KeywordSearchFragmentArgs(__hideActionbar, __tdid)
        }
    }
}
