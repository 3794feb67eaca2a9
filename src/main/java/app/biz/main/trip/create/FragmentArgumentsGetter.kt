package app.biz.main.trip.create

import android.os.Bundle
import androidx.fragment.app.Fragment

// Supplies the fragment's arguments, failing when none were set.
class FragmentArgumentsGetter(private val fragment: Fragment) : () -> Bundle {
    /**
     * Throws instead of returning an empty bundle when no arguments were set.
     */
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")

}
