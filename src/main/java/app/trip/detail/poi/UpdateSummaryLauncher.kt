/*
 * Sends an update_summary patch in the view model's coroutine scope, built from the current trip
 * summary plus the edited fields. It reports loading, then success with the change delta or an
 * error message, through the given LiveData. After the reply, the view model applies the response,
 * recalculates trip cost and republishes the trip through its saved state.
 */
package app.trip.detail.poi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.databinding.TripUtils
import timber.log.Timber
import app.trip.args.SummaryChangedDelta
import app.trip.args.UpdateSummaryArgs
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.PatchTrip
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class UpdateSummaryLauncher(
    private val viewModel: TripDetailViewModel,
) : (MutableLiveData<NetworkState<SummaryChangedDelta>>, UpdateSummaryArgs) -> Job {

    override fun invoke(
        output: MutableLiveData<NetworkState<SummaryChangedDelta>>,
        args: UpdateSummaryArgs,
    ): Job {
        return viewModel.viewModelScope.launch {
            try {
                output.value = NetworkState.loading()

                // isPublic true sends privacy "P", and false sends "I".
                val privacy = if (args.isPublic) "P" else "I"

                val summary = viewModel.trip.summary

                // Passing the summary through Gson gives a separate request object that already
                // holds every matching summary field, including trip_id and update_timestamp. Only
                // the edited fields need setting, and the summary itself stays unchanged until the
                // response is applied.
                val updateSummaryRequest = TripUtils.gson.fromJson(
                    TripUtils.gson.toJson(summary),
                    PatchTrip.Request.UpdateSummary::class.java
                )
                updateSummaryRequest.daysDiff = args.daysDiff
                updateSummaryRequest.trip_title = args.trip_title
                updateSummaryRequest.trip_date = args.startDate
                updateSummaryRequest.trip_desc = args.desc
                updateSummaryRequest.privacy = privacy

                val summaryRes = ApiService.travel98Api.patch_trip(
                    updateSummaryRequest.trip_id.toInt(),
                    updateSummaryRequest.update_timestamp,
                    PatchTrip.Request("update_summary", updateSummaryRequest)
                ).subscribeOn(Schedulers.io()).await()

                val delta = viewModel.applyTripUpdate(summaryRes)

                viewModel.recalculateTripCost()

                // 값 변경 후 반드시 TripResp post call
                viewModel.state.set(viewModel.TRIP_RESP, viewModel.trip)

                // 변경 결과 전달
                output.postValue(NetworkState.success(delta))
            } catch (t: Exception) {
                Timber.e(t)
                output.postValue(NetworkState.error(TripUtils.getErrorMessage(t)))
            }
        }
    }

}
