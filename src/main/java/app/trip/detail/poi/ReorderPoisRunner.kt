package app.trip.detail.poi

import androidx.lifecycle.MutableLiveData
import app.databinding.TripUtils
import com.brivirel.app.network.Poi
import com.brivirel.app.network.RouteMode
import timber.log.Timber
import app.trip.args.ReorderArgs
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.PatchTrip
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await

/**
 * Moves a POI within or between days. It recomputes the driving routes of the legs around the old
 * and new slots, sends the new order, then sends the routes, and reports through stateLiveData.
 */
class ReorderPoisRunner(private val launcher: ReorderPoisLauncher, private val stateLiveData: MutableLiveData<NetworkState<Poi>>, private val poiMove: ReorderArgs) {
    suspend operator fun invoke() {
        try {
            coroutineScope {
                // Set directly rather than posted, so invoke must start on the main thread; the
                // final states use postValue.
                stateLiveData.value = NetworkState.loading()

                // Held by reference, so each patch below overwrites its update_timestamp.
                val summary = launcher.viewModel.trip.summary

                // Pre recalculate all the affected routes first so we don't wait later.
                val routes: MutableList<Deferred<PatchTrip.Request.UpdatePoiDistance>> = ArrayList()
                // Neighbours are read before the POI leaves fromDay, so the POIs at fromPosition -
                // 1 and + 1 are the ones that become adjacent. At position 0 getOrNull yields
                // null, and no leg is recomputed.
                val fromPrevPoi = poiMove.fromDay.pois.getOrNull(poiMove.fromPosition - 1)
                val fromNextPoi = poiMove.fromDay.pois.getOrNull(poiMove.fromPosition + 1)
                // If there is a previous poi in the from day.
                if (fromPrevPoi != null) {
                    val f: Deferred<PatchTrip.Request.UpdatePoiDistance> = async {
                        val directionFrom = fromPrevPoi
                        val directionTo = fromNextPoi
                        // With no next POI the distance call answers NONEED, which clears the route.
                        val directionResponse = launcher.viewModel.fetchDistance(directionFrom, directionTo)
                        PatchTrip.Request.UpdatePoiDistance(
                            directionResponse.result.distance,
                            directionFrom.route_mode ?: RouteMode.DRIVING,
                            directionResponse.result.duration,
                            fromPrevPoi.tpid!!
                        )
                    }
                    routes.add(f)
                }

                // The order after the move; the moved POI's neighbours are read from it.
                val newOrder = ArrayList(poiMove.currentDay.pois).apply {
                    remove(poiMove.currentPoi)
                    add(poiMove.currentPosition, poiMove.currentPoi)
                }
                // The POI at currentPosition - 1 of the new order precedes the moved one, so its
                // leg now ends at the moved POI.
                val toPrevPoi = newOrder.getOrNull(poiMove.currentPosition - 1)
                if (toPrevPoi != null) {
                    val f: Deferred<PatchTrip.Request.UpdatePoiDistance> = async {
                        val directionFrom = toPrevPoi
                        val directionTo = poiMove.currentPoi
                        // With no next POI the distance call answers NONEED, which clears the route.
                        val directionResponse = launcher.viewModel.fetchDistance(directionFrom, directionTo)
                        PatchTrip.Request.UpdatePoiDistance(
                            directionResponse.result.distance,
                            directionFrom.route_mode ?: RouteMode.DRIVING,
                            directionResponse.result.duration,
                            toPrevPoi.tpid!!
                        )
                    }
                    routes.add(f)
                }

                // The POI after the moved one in the new order becomes the next stop.
                val toNextPoi = newOrder.getOrNull(poiMove.currentPosition + 1)
                // There should always be a next location
                run {
                    val f: Deferred<PatchTrip.Request.UpdatePoiDistance> = async {
                        val directionFrom = poiMove.currentPoi
                        val directionTo = toNextPoi
                        // With no next POI the distance call answers NONEED, which clears the route.
                        val directionResponse = launcher.viewModel.fetchDistance(directionFrom, directionTo)
                        PatchTrip.Request.UpdatePoiDistance(
                            directionResponse.result.distance,
                            directionFrom.route_mode ?: RouteMode.DRIVING,
                            directionResponse.result.duration,
                            poiMove.currentPoi.tpid!!
                        )
                    }
                    routes.add(f)
                }

                // Works on a copy so local lists change only after the server accepts the order.
                // For example, [A, B] with X at 1 gives [A, X, B] with seq 0, 1, 2.
                val updatePois = ArrayList(poiMove.currentDay.pois)
                val currentPois: MutableList<PatchTrip.Request.UpdatePoiSeq> = mutableListOf()
                updatePois.remove(poiMove.currentPoi)
                updatePois.add(poiMove.currentPosition, poiMove.currentPoi)
                for ((seq, poi) in updatePois.withIndex()) {
                    val d = PatchTrip.Request.UpdatePoiSeq(
                        poiMove.currentDay.tdid,
                        seq,
                        poi.tpid!!
                    )
                    currentPois.add(d)
                }

                // first update it, so we can get a new updatetime, then after that we
                // will update with the new routes later.
                val updateResponse = ApiService.travel98Api.patch_trip(summary.trip_id.toInt(), summary.update_timestamp, PatchTrip.Request("update_poi", currentPois))
                    .subscribeOn(Schedulers.io())
                    .await()
                // The route patch below must send this new timestamp, so this line has to stay
                // before it.
                summary.update_timestamp = updateResponse.update_timestamp!!

                // Reached only after the order patch succeeds; if a later step fails, this
                // in-memory move stays but the saved state is not updated.
                poiMove.fromDay.pois.remove(poiMove.currentPoi)
                val localPois = poiMove.currentDay.pois
                localPois.add(poiMove.currentPosition, poiMove.currentPoi)
                poiMove.currentPoi.tdid = poiMove.currentDay.tdid

                // Awaited in the order they were added; a failed request ends the scope and lands
                // in the catch below.
                val updateDistances = routes.map { it.await() }
                val routesResponse = ApiService.travel98Api.patch_trip(summary.trip_id.toInt(), summary.update_timestamp, PatchTrip.Request("update_poi", updateDistances))
                    .subscribeOn(Schedulers.io())
                    .await()

                // Fine to update local, we know calling the server was a success.
                for (poiUpdate in updateDistances) {
                    val localLocation = launcher.viewModel.findPoiById(poiUpdate.tpid)
                    // POIs not found locally are skipped.
                    if (localLocation != null) {
                        localLocation.route_distance = poiUpdate.route_distance
                        localLocation.route_duration = poiUpdate.route_duration
                        localLocation.route_mode = poiUpdate.route_mode
                    }
                }
                summary.update_timestamp = routesResponse.update_timestamp!!

                // Persisted only after both patches succeed.
                launcher.viewModel.state.set(launcher.viewModel.TRIP_RESP, launcher.viewModel.trip)
                stateLiveData.postValue(NetworkState.success(poiMove.currentPoi))
            }
        } catch (t: Exception) {
            // Any failure, including a missing timestamp in a response, ends in an error state
            // rather than propagating.
            Timber.e(t)
            stateLiveData.postValue(NetworkState.error(TripUtils.getErrorMessage(t)))
        }
    }
}
