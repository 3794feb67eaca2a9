/*
 * Changes a trip's area on the server and mirrors the result into the view model's trip summary.
 * It publishes loading, then sends an update_summary patch that carries the summary's current
 * update_timestamp. It copies the returned timestamp and the three area fields onto the same
 * summary object and publishes that object as success. Any exception, including a response with no
 * summary, is logged and published as an error.
 */
package app.trip.detail.poi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.databinding.TripUtils
import timber.log.Timber
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Summary
import com.brivirel.app.network.UpdateArea
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class UpdateAreaAction(private val viewModel: TripDetailViewModel): (MutableLiveData<NetworkState<Summary>>, String) -> Job {
    override fun invoke(liveData: MutableLiveData<NetworkState<Summary>>, area: String) = viewModel.viewModelScope.launch {
        liveData.value = NetworkState.loading()
        val summary = viewModel.trip.summary
        try {
            val resp = ApiService.travel98Api.patch_trip(summary.trip_id.toInt(), summary.update_timestamp, PatchTrip.Request("update_summary", UpdateArea.Value(area))).subscribeOn(Schedulers.io()).await()
            val newSummary = resp.summary!!
            // Keeping the returned timestamp means the next patch sends the server's latest value.
            summary.update_timestamp = newSummary.update_timestamp
            summary.last_area_name = newSummary.last_area_name
            summary.last_area = newSummary.last_area
            summary.last_area_path = newSummary.last_area_path
            // The published value is the view model's own summary instance, so observers and
            // viewModel.trip share one object.
            liveData.value = NetworkState.success(summary)
        } catch (e: Exception) {
            Timber.e(e)
            liveData.value = NetworkState.error(TripUtils.getErrorMessage(e))
        }
    }
}
