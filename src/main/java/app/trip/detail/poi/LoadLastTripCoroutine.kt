/*
 * Loads the stored last trip on an Rx I/O thread and reports the result to the view model as a
 * loading, success or error network state. An empty table yields success with a null id and no
 * further calls.
 */
package app.trip.detail.poi

import app.databinding.TripUtils
import com.brivirel.app.database.LastTrip
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.awaitSingleOrNull
import timber.log.Timber

class LoadLastTripCoroutine(val viewModel: TripDetailViewModel) {

    suspend operator fun invoke() {
        // Set first, so observers see loading until success or error replaces it.
        viewModel.tripIdData.value = NetworkState.loading()

        try {
            // With no row the DAO's callable gives null, which Rx reports as a NullPointerException.
            val trip = viewModel.easyObjectDao.get(LastTrip::class.java).subscribeOn(Schedulers.io())
                .toMaybe().onErrorComplete { it is NullPointerException }.awaitSingleOrNull()
            viewModel.tripIdData.value = NetworkState.success(trip?.tripId)
            // Only a found trip sets the id on the view model and in its state under TRIP_ID.
            if (trip != null) {
                viewModel.onTripIdSet(trip.tripId)
                viewModel.state.set(viewModel.TRIP_ID, trip.tripId)
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Other failures from the query land here.
            viewModel.tripIdData.value = NetworkState.error(TripUtils.getErrorMessage(e), e, RefreshAction(this))
        }
    }
}
