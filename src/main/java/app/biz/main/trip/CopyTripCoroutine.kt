/*
 * Copies a trip on the server and reports progress through the view model's statusState: first
 * loading, then success carrying the new trip id as text, or an error message if any step throws.
 */
package app.biz.main.trip

import app.databinding.EventBusHolder
import app.databinding.TripUtils
import app.trip.event.TripCreated
import com.brivirel.app.network.CreateTrip
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await
import timber.log.Timber

suspend fun copyTrip(viewModel: TripsViewModel, trip_id: String) {
    try {
        viewModel.statusState.value = NetworkState.loading()
        // The RxJava call is subscribed on the IO scheduler and awaited, so the caller suspends
        // rather than blocks.
        val create_trip_result = viewModel.api.copy_trip(CreateTrip.CopyRequest(trip_id)).subscribeOn(Schedulers.io()).await()
        viewModel.statusState.value = NetworkState.success(create_trip_result.trip_id.toString())
        // The creation event is posted only after the success state has been set.
        EventBusHolder.bus.post(TripCreated(create_trip_result.trip_id))
    } catch (e: Exception) {
        Timber.e(e)
        viewModel.statusState.value = NetworkState.error(TripUtils.getErrorMessage(e))
    }
}
