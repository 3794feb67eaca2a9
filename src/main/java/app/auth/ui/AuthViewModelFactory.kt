/*
 * Returns a new AuthViewModel for whatever modelClass is asked for, cast to T.
 */
package app.auth.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AuthViewModelFactory() : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AuthViewModel() as T

    }
}
