/*
 * Reports a POI deletion through live data: it sets loading first, then DeletePoiStep does the
 * work, and any exception thrown is logged and posted as an error state.
 */
package app.trip.detail.poi

import app.databinding.TripUtils
import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import kotlinx.coroutines.coroutineScope

class DeletePoiLoader(
  val launcher: DeletePoiLauncher,
  val liveData: MutableLiveData<NetworkState<Poi>>,
  val poi: Poi
) {
  suspend fun load() {
    liveData.value = NetworkState.loading()
    try {
      // Failures of children the step starts are rethrown here and reach the catch.
      coroutineScope {
        DeletePoiStep(this@DeletePoiLoader)(this)
      }
    } catch (e: Exception) {
      Timber.e(e)
      liveData.postValue(NetworkState.error(TripUtils.getErrorMessage(e)))
    }
  }
}
