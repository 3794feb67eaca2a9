/*
 * Builds a create-trip request from the checked form values and the area chosen earlier, then
 * sends it on viewModelScope. Progress goes to networkState as LOADING, then SUCCESS or an error
 * message. On success the response is posted to createTripResult and a TripCreated event with its
 * trip_id goes on the event bus, both before SUCCESS.
 */
package app.biz.main.trip.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.databinding.EventBusHolder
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
        // Same inclusive day count as the click listener: a start and end two days apart give 3.
        val numDays = (msDiff / 1000 / 60 / 60 / 24) + 1
        val request = CreateTrip.Request(
            summary = CreateTrip.Summary(
                last_area = areaId,
                last_area_name = areaName,
                privacy = if (isPublic) "P" else "I",
                trip_date = startDate,
                trip_days = numDays.toString(),
                trip_desc = desc,
                trip_status = "D",
                trip_title = tripTitle,
                update_time = TripUtils.formatDate(Date()),
                version = TripUtils.appVersion,
            ),
            days = numDays.toInt()
        )

        viewModelScope.launch {
            try {
                // postValue delivers later on the main thread, so observers may see LOADING after
                // this coroutine has moved on.
                networkState.postValue(
                    NetworkState.LOADING)
                val createTripResult =
                    ApiService.travel98Api.create_trip(request)
                        .subscribeOn(Schedulers.io())
                        .await()
                // The qualified name is needed because the local val above hides the property.
                this@CreateTripViewModel.createTripResult.postValue(createTripResult)
                EventBusHolder.bus.post(TripCreated(createTripResult.trip_id))
                networkState.postValue(
                    NetworkState.SUCCESS)
            } catch (e: Exception) {
                // Any failure, including one from the bus after the result was posted, ends in
                // the error state.
                networkState.postValue(
                    NetworkState.error(
                        TripUtils.getErrorMessage(e)
                    ))
            }
        }
    }
}
