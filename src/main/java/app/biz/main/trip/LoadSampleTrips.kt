/*
 * Extends TripsViewModel with a suspending fetch of sample trips from api, reported through
 * tripsState.
 */
package app.biz.main.trip

import app.databinding.TripUtils
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await
import timber.log.Timber

// Loads the sample trips and publishes loading, success or error states.
suspend fun TripsViewModel.loadSampleTrips() {
    try {
        // Set first so observers can show loading while await suspends on the io-scheduled
        // request.
        tripsState.value = NetworkState.loading()
        tripsState.value =
            NetworkState.success(api.get_samples().subscribeOn(Schedulers.io()).await().trips)

    } catch (e: Exception) {
        Timber.e(e)
        tripsState.value = NetworkState.error(TripUtils.getErrorMessage(e))
    }

}
