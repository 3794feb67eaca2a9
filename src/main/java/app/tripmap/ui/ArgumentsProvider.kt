/*
 * Supplies a fragment's argument bundle on demand as a function value, throwing
 * IllegalStateException when the fragment has no arguments.
 */
package app.tripmap.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(val fragment: Fragment): () -> Bundle {
    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        if (arguments != null) {
            return arguments
        }
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
