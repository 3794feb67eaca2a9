/*
 * Supplies the fragment's arguments Bundle, read anew on each call, and throws
 * IllegalStateException when none are set.
 */
package app.trip.detail.poi

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment): ()->Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null "+"arguments")
    }
}
