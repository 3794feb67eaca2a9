/*
 * Acts as a () -> Bundle that reads the fragment's arguments on each call. It throws
 * IllegalStateException when the arguments are null.
 */
package app.auth.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(val fragment: Fragment): kotlin.jvm.functions.Function0<android.os.Bundle>
{
    override operator fun invoke(): Bundle {
        val result = fragment.arguments

        return result
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")

    }
}
