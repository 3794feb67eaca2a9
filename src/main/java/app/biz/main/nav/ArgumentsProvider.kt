/*
 * Returns the fragment's arguments Bundle when invoked and fails with IllegalStateException if
 * they are null.
 */
package app.biz.main.nav

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")

}
