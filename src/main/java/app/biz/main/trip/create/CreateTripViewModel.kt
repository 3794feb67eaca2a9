package app.biz.main.trip.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.databinding.LoggerHolder
import app.databinding.TripUtils
import app.trip.event.TripCreated
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.CreateTrip
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class CreateTripViewModel(
    private val areaId: String,
    private val areaName: String
) : ViewModel() {
    val networkState: MutableLiveData<NetworkState<Any>> = NetworkState.liveData()

    val createTripResult = MutableLiveData<CreateTrip.Response>()

    fun createTrip(
        tripTitle: String,
        startDate: String,
        endDate: String,
        desc: String,
        isPublic: Boolean
    ) {
        val startTime = TripUtils.parseDate(startDate)
        val endTime = TripUtils.parseDate(endDate)
        val msDiff = endTime.time - startTime.time
        // Same inclusive count as the click listener: dates exactly 48 hours apart give 2 + 1 = 3,
        // sent as num_days.
        val numDays = (msDiff / 1000 / 60 / 60 / 24) + 1
        val request = CreateTrip.Request(
            trip = CreateTrip.Summary(
                area_id = areaId,
                area_nm = areaName,
                is_public = if (isPublic) "P" else "I",
                start_date = startDate,
                computed_num_days = "1",
                trip_desc = desc,
                trip_id = "D",
                trip_title = tripTitle,
                created_at = TripUtils.formatDate(Date()),
                created_by = TripUtils.getAppVersion(),
            ),
            num_days = numDays.toInt()
        )

        viewModelScope.launch {
            try {
                // postValue hands each state to the main thread, so observers see it after this
                // call returns.
                networkState.postValue(
                    NetworkState.LOADING)
                val createTripResult =
                    ApiService.travel98Api.create_trip(request)
                        .subscribeOn(Schedulers.io())
                        .await()
                // The result and the created event are published before SUCCESS, which makes the
                // observer navigate away.
                this@CreateTripViewModel.createTripResult.postValue(createTripResult)
                LoggerHolder.logger.post(TripCreated(createTripResult.trip_id))
                networkState.postValue(
                    NetworkState.SUCCESS)
            } catch (e: Exception) {
                // Any failure, including one from the logger after the result was posted, ends in
                // the error state.
                networkState.postValue(
                    NetworkState.error(
                        TripUtils.getErrorMessage(e)
                    ))
            }
        }
    }
}
