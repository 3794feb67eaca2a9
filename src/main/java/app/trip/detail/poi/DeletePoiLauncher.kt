/*
 * Runs a POI deletion as a coroutine in the view model's scope by handing the live data and POI to
 * a new DeletePoiLoader, returning the Job.
 */
package app.trip.detail.poi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeletePoiLauncher(val viewModel: TripDetailViewModel) :
    (MutableLiveData<NetworkState<Poi>>, Poi) -> Job {
  override fun invoke(liveData: MutableLiveData<NetworkState<Poi>>, poi: Poi): Job =
    viewModel.viewModelScope.launch {
      DeletePoiLoader(this@DeletePoiLauncher, liveData, poi).load()
    }
}
