/*
 * Returns a new MyTripsViewModel for whatever modelClass is requested, cast to the caller's type
 * parameter.
 */
package app.biz.main.trip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MyTripsViewModelFactory : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MyTripsViewModel() as T
        }
}
