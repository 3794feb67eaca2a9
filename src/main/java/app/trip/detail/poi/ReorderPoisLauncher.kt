/*
 * Starts a POI reorder as a coroutine in the view model's scope, so it is cancelled along with the
 * view model, and returns its Job. ReorderPoisRunner does the work, given this launcher, the live
 * data and the reorder arguments.
 */
package app.trip.detail.poi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.trip.args.ReorderArgs
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReorderPoisLauncher(val viewModel: TripDetailViewModel) : (MutableLiveData<NetworkState<Poi>>, ReorderArgs) -> Job {
    override fun invoke(
        liveData: MutableLiveData<NetworkState<Poi>>,
        reorderArgs: ReorderArgs
    ) = viewModel.viewModelScope.launch { ReorderPoisRunner(this@ReorderPoisLauncher, liveData, reorderArgs)() }
}
