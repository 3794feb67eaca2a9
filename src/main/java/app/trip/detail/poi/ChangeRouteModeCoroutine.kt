/*
 * Changes the travel mode of the leg that starts at poi1 and ends at poi2. It first publishes
 * loading, then fetches the distance and duration for the new mode and sends them to the server as
 * an update_poi patch. Only after that succeeds does it copy the values onto the local poi, store
 * the server's new update timestamp and publish success.
 */
package app.trip.detail.poi

import androidx.lifecycle.MutableLiveData
import app.databinding.TripUtils
import timber.log.Timber
import app.trip.args.ChangeRouteMode
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await

class ChangeRouteModeCoroutine(
    private val launcher: ChangeRouteModeLauncher,
    private val liveData: MutableLiveData<NetworkState<Poi>>,
    private val args: ChangeRouteMode,
) {

    suspend fun run() {
        liveData.value = NetworkState.loading()

        try {
            val summary = launcher.viewModel.trip.summary

            // This runs before any patch, so if the distance lookup fails nothing is sent and the
            // local trip stays unchanged.
            val distanceResp = launcher.viewModel.fetchDistance(args.poi1, args.poi2, args.routeMode)

            val request = PatchTrip.Request.UpdatePoiDistance(
                route_distance = distanceResp.result.distance,
                route_mode = args.routeMode,
                route_duration = distanceResp.result.duration,
                tpid = args.poi1.tpid!!,
            )

            val tripResp = ApiService.travel98Api.patch_trip(
                tripId = summary.trip_id.toInt(),
                lastModifiedTime = summary.update_timestamp,
                params = PatchTrip.Request("update_poi", request),
            )
                .subscribeOn(Schedulers.io())
                .await()

            // The local poi is changed only after the server accepts the patch, so a failed
            // request leaves it as it was.
            args.poi1.also {
                it.route_mode = args.routeMode
                it.route_distance = request.route_distance
                it.route_duration = request.route_duration
            }

            summary.update_timestamp = tripResp.update_timestamp!!

            // Saves the modified trip in the view model's state under TRIP_RESP.
            launcher.viewModel.state.set(launcher.viewModel.TRIP_RESP, launcher.viewModel.trip)

            liveData.value = NetworkState.success(args.poi1)
        } catch (e: Exception) {
            Timber.e(e)
            liveData.value = NetworkState.error(TripUtils.getErrorMessage(e))
        }
    }
}
