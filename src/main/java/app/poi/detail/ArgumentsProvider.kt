/*
 * Supplies the fragment's arguments Bundle as a function value and throws IllegalStateException
 * when the fragment has none.
 */
package app.poi.detail

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider (private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment " + fragment + " has null arguments"
        )
    }
}
