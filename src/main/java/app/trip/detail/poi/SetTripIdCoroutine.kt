/*
 * Loads a trip by id into the view model. It publishes loading, saves the id as the LastTrip row,
 * fetches the trip, stores it in state under TRIP_RESP, and then publishes success.
 */
package app.trip.detail.poi

import app.databinding.TripUtils
import com.brivirel.app.database.LastTrip
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await

suspend fun TripDetailViewModel.setTripIdCoroutine(tripId: Int) {
    tripData.value = NetworkState.loading()
    try {
        // andThen holds the insert until the delete finishes; if either step fails, the trip fetch
        // is skipped and an error is published.
        easyObjectDao.delete(LastTrip::class.java).andThen(easyObjectDao.insert(
            LastTrip(tripId)
        )).subscribeOn(Schedulers.io()).await()

        val trip = ApiService.travel98Api.get_trip(tripId).subscribeOn(Schedulers.io()).await()
        state[TRIP_RESP] = trip
        tripData.value = NetworkState.success(trip)
    } catch (e: Exception) {
        // retrying runs the whole trip loading again
        tripData.value = NetworkState.error(TripUtils.getErrorMessage(e)) { onTripIdSet(tripId) }

    }
}
