/*
 * Clears the error message on a text input layout whenever it is invoked with new text.
 */
package app.auth.ui

import app.databinding2.InputBindingBase

class ClearEmailErrorAction(private val binding: InputBindingBase) : (String) -> Unit {
    override fun invoke(text: String) {
        binding.inputLayout.error = ""
    }
}
