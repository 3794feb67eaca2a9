/*
 * Deletes the current trip through the travel API, then removes the stored LastTrip record and
 * resets the view model's trip id and trip data. Progress goes to the supplied LiveData as
 * loading, then success or error.
 */
package app.trip.detail.poi

import androidx.lifecycle.MutableLiveData
import app.databinding.TripUtils
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.database.LastTrip
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class DeleteTripCoroutine(
    private val launcher: DeleteTripLauncher,
    private val liveData: MutableLiveData<NetworkState<Any>>
) {
    suspend operator fun invoke() {
        try {
            liveData.value = NetworkState.loading()
            val response = ApiService.travel98Api.delete_trip(launcher.viewModel.trip.summary.trip_id)
                .subscribeOn(Schedulers.io()).await()
            // A failed response posts its error and returns, leaving local storage and view model
            // state unchanged.
            if(!response.success) {
                liveData.value = NetworkState.error(response.error)
                return
            }

            // Sucsess!
            liveData.value = NetworkState.success()
            // Success is already posted, so if this delete throws, the catch replaces it with an
            // error although the server trip is gone.
            AppDataBase.getInstance().easyObjectDao.delete(LastTrip::class.java)
                .subscribeOn(Schedulers.io()).await()
            launcher.viewModel.tripIdData.value = NetworkState.success(null)
            launcher.viewModel.tripData.value = NetworkState.empty()
        } catch (e: Exception) {
            Timber.e(e)
            liveData.value = NetworkState.error(TripUtils.getErrorMessage(e))
        }
    }
}
