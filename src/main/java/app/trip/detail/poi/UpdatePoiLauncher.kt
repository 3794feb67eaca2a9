/*
 * Sends an update_poi patch in the view model's coroutine scope and publishes loading, then
 * success with the local poi or an error message, to the given LiveData. On success it stores the
 * server's new update timestamp on the trip summary and copies the request fields into the
 * matching local poi. It then recalculates trip cost and republishes the trip through saved state.
 */
package app.trip.detail.poi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.databinding.TripUtils
import timber.log.Timber
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class UpdatePoiLauncher(
    private val viewModel: TripDetailViewModel,
) : (MutableLiveData<NetworkState<Poi>>, PatchTrip.Request.UpsertPoi) -> Job {

    override fun invoke(
        state: MutableLiveData<NetworkState<Poi>>,
        req: PatchTrip.Request.UpsertPoi,
    ): Job {
        return viewModel.viewModelScope.launch {
            state.value = NetworkState.loading()

            val summary = viewModel.trip.summary

            try {
                // The summary's update_timestamp is sent with the patch and replaced from the
                // response, so the next patch carries the newest timestamp.
                val res = ApiService.travel98Api.patch_trip(
                    summary.trip_id.toInt(),
                    summary.update_timestamp,
                    PatchTrip.Request("update_poi", req)
                ).subscribeOn(Schedulers.io()).await()

                summary.update_timestamp = res.update_timestamp!!

                // request 스펙과 동일하게 poi object field 갱신
                val tpid = req.tpid!!
                // A null tpid or an unknown poi throws here, and the catch below reports it as an
                // error.
                val poi = viewModel.findPoiById(tpid.toString())!!

                TripUtils.copyPoiFields(poi, req)

                viewModel.recalculateTripCost()

                // 값 변경 후 반드시 TripResp post call
                viewModel.state.set(viewModel.TRIP_RESP, viewModel.trip)

                // 변경 된 poi 객체 전달
                state.postValue(NetworkState.success(poi))
            } catch (t: Exception) {
                state.postValue(NetworkState.error(TripUtils.getErrorMessage(t)))
                Timber.e(t)
            }
        }
    }
}
