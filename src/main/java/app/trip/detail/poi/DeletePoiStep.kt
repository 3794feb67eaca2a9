/*
 * Removes one POI on the server and in its local day. When another POI came before it, it then
 * sends update_poi with the result of DeletePoiDistanceCoroutine and copies that leg onto the
 * earlier POI. Afterwards it recalculates the trip cost, stores the trip in state and posts
 * success.
 */
package app.trip.detail.poi

import timber.log.Timber
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.PatchTrip
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await

class DeletePoiStep(val loader: DeletePoiLoader) {
  suspend operator fun invoke(scope: CoroutineScope) {
    val viewModel = loader.launcher.viewModel
    val poi = loader.poi

    // Throws if no day has the POI's tdid; the loader turns that into an error state.
    val selectedDay = viewModel.trip.days.firstOrNull { it.tdid == poi.tdid }!!
    val selectedPoiIndex = selectedDay.pois.indexOf(poi)

    val trip = viewModel.trip
    val summary = trip.summary

    // If the POI sits at index 2, prev is index 1 and next is index 3; at index 0 prev is null and
    // no update is sent.
    val prevPoi = selectedDay.pois.getOrNull(selectedPoiIndex - 1)
    val nextPoi = selectedDay.pois.getOrNull(selectedPoiIndex + 1)

    // Started before the removal so it runs alongside the first request
    val updatePoiDeferred = prevPoi?.let { prev ->
      scope.async {
        DeletePoiDistanceCoroutine(this@DeletePoiStep, prev, nextPoi).run()
      }
    }

    val response = ApiService.travel98Api
      .patch_trip(
        summary.trip_id.toInt(),
        summary.update_timestamp,
        PatchTrip.Request("remove_poi", poi.tpid!!)
      )
      .subscribeOn(Schedulers.io())
      .await()
    // Each request needs the latest update_timestamp, so keep it current
    summary.update_timestamp = response.update_timestamp!!
    // The local removal happens only after the server reply, so a failed request leaves the day
    // unchanged.
    selectedDay.pois.remove(poi)

    if (updatePoiDeferred != null) {
      val response2 = ApiService.travel98Api
        .patch_trip(
          summary.trip_id.toInt(),
          summary.update_timestamp,
          PatchTrip.Request("update_poi", updatePoiDeferred.await())
        )
        .subscribeOn(Schedulers.io())
        .await()
      summary.update_timestamp = response2.update_timestamp!!
      // The previous place now leads to the next one: keep the leg the server saved.
      val update = updatePoiDeferred.await()
      prevPoi!!.route_distance = update.route_distance
      prevPoi.route_duration = update.route_duration
      prevPoi.route_mode = update.route_mode
    }

    viewModel.recalculateTripCost()
    viewModel.state.set(viewModel.TRIP_RESP, viewModel.trip)
    loader.liveData.postValue(NetworkState.success(poi))

    Timber.d("done")
  }
}
