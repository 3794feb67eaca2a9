/*
 * Wraps trip deletion as a function of a LiveData and a string, running DeleteTripCoroutine in the
 * view model's scope.
 */
package app.trip.detail.poi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.app.network.NetworkState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeleteTripLauncher(val viewModel: TripDetailViewModel) : (MutableLiveData<NetworkState<Any>>, String) -> Job {
    override operator fun invoke(liveData: MutableLiveData<NetworkState<Any>>, args:String): Job {
        // viewModelScope cancels this Job when the view model is cleared, and callers can cancel
        // it too.
        return viewModel.viewModelScope.launch {
            DeleteTripCoroutine(this@DeleteTripLauncher, liveData).invoke()
        }
    }
}
