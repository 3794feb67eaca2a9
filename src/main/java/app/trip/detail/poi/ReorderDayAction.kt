package app.trip.detail.poi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.trip.args.ReorderArgs
import com.brivirel.app.network.NetworkState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each call launches a new job in viewModelScope, which is cancelled when the view model is
 * cleared. The Job is returned to the caller.
 */
class ReorderDayAction(private val viewModel: TripDetailViewModel) : (MutableLiveData<NetworkState<*>?>, ReorderArgs) -> Job {
    override fun invoke(
        liveData: MutableLiveData<NetworkState<*>?>,
        reorderArgs: ReorderArgs
    ) = viewModel.viewModelScope.launch(block=ReorderPoisRunner(this, liveData, reorderArgs))
}
