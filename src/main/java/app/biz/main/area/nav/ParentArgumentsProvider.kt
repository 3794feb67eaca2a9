/*
 * Returns the fragment's current arguments Bundle when invoked and throws IllegalStateException if
 * none are set.
 */
package app.biz.main.area.nav

import android.os.Bundle
import androidx.fragment.app.Fragment

class ParentArgumentsProvider(val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")

}
