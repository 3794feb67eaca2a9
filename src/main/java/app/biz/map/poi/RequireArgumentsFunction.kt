/*
 * Function object that returns the fragment's arguments Bundle, or throws IllegalStateException
 * when none were set.
 */
package app.biz.map.poi

import android.os.Bundle
import androidx.fragment.app.Fragment

class RequireArgumentsFunction(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
                ?: throw java.lang.IllegalStateException("Fragment $fragment has null arguments")
    }

}
