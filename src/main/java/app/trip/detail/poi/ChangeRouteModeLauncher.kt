/*
 * Works as a function value: calling it with a live data and ChangeRouteMode args runs
 * ChangeRouteModeCoroutine in the view model's scope.
 */
package app.trip.detail.poi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.trip.args.ChangeRouteMode
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChangeRouteModeLauncher(
    val viewModel: TripDetailViewModel,
) : (MutableLiveData<NetworkState<Poi>>, ChangeRouteMode) -> Job {

    override operator fun invoke(liveData: MutableLiveData<NetworkState<Poi>>, args: ChangeRouteMode): Job {
        // The returned Job lets the caller track or cancel the change, and clearing the view model
        // cancels it.
        return viewModel.viewModelScope.launch {
            ChangeRouteModeCoroutine(this@ChangeRouteModeLauncher, liveData, args).run()
        }
    }
}
