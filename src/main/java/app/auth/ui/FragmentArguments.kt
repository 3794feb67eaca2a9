/*
 * Supplies a fragment's argument Bundle when asked, and throws IllegalStateException when the
 * fragment has no arguments set.
 */
package app.auth.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArguments(private val fragment: Fragment) : Function0<Bundle> {
    override operator fun invoke(): Bundle =
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
