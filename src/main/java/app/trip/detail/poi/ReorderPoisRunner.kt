package app.trip.detail.poi

import androidx.lifecycle.MutableLiveData
import app.databinding.TripUtils
import app.logging.Logger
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
class ReorderPoisRunner(private val viewModel: ReorderDayAction, private val stateLiveData: MutableLiveData<NetworkState>, private val poiMove: ReorderArgs) {
    suspend operator fun invoke() {
        try {
            coroutineScope {
                // Set directly rather than posted, so invoke must start on the main thread; the
                // final states use postValue.
                stateLiveData.value = NetworkState.loading()

                // Held by reference, so each patch below overwrites its update_timestamp.
                val summary = viewModel.viewModel.trip.summary

                // Pre recalculate all the affected routes first so we don't wait later.
                val routes: MutableList<Deferred<PatchTrip.Request.UpdatePoiDistance>> = ArrayList()
                // Neighbours are read before the POI leaves fromDay, so the POIs at fromPosition -
                // 1 and + 1 are the ones that become adjacent. At position 0 getOrNull yields
                // null, and no leg is recomputed.
                val fromPrevPoi = poiMove.fromDay.pois.getOrNull(poiMove.fromPosition - 1)
                val fromNextPoi = poiMove.fromDay.pois.getOrNull(poiMove.fromPosition + 1)
                // If there is a previous poi in the from day.
                if (fromPrevPoi != null) {
                    async { }
                    val f: Deferred<PatchTrip.Request.UpdatePoiDistance> = async {
                        val directionFrom = fromPrevPoi.getPlace()
                        val directionTo = fromNextPoi?.getPlace()
                        // With no next POI, the previous one becomes the last of its day, so its
                        // route is cleared.
                        val distance = if (directionTo != null) {
                            val directionMode = DirectionMode.DRIVING
                            val directionResponse = ApiService.directionApi.driving(directionFrom, directionTo, directionMode.string()).await()
                            // A response with no route or no legs fails this deferred, and with it
                            // the whole move.
                            val leg = directionResponse.route?.legs?.get(0) ?: throw Exception("Invalid Route")
                            val route = directionResponse.route
                            val distance = route.distance
                            val duration = route.duration
                            val polyline = route.geometry
                            PatchTrip.Request.UpdatePoiDistance(
                                fromPrevPoi.tpid,
                                distance,
                                duration,
                                polyline,
                                directionMode.route_mode()
                            )
                        } else {
                            // Clear out the route information.
                            PatchTrip.Request.UpdatePoiDistance(
                                fromPrevPoi.tpid,
                                0.0,
                                0.0,
                                EmptyString,
                                null
                            )
                        }
                        distance
                    }
                    routes.add(f)
                }

                // Read before the insert: the POI at currentPosition - 1 will precede the moved
                // one, so its leg now ends at the moved POI.
                val toPrevPoi = poiMove.currentDay.pois.getOrNull(poiMove.currentPosition - 1)
                if (toPrevPoi != null) {
                    val f: Deferred<PatchTrip.Request.UpdatePoiDistance> = async {
                        val directionFrom = toPrevPoi.getPlace()
                        val directionTo = poiMove.currentPoi.getPlace()
                        val directionMode = DirectionMode.DRIVING
                        val directionResponse = ApiService.directionApi.driving(directionFrom, directionTo, directionMode.string()).await()
                        val leg = directionResponse.route?.legs?.get(0) ?: throw Exception("Invalid Route")
                        val route = directionResponse.route
                        val distance = route.distance
                        val duration = route.duration
                        val polyline = route.geometry
                        PatchTrip.Request.UpdatePoiDistance(
                            toPrevPoi.tpid,
                            distance,
                            duration,
                            polyline,
                            directionMode.route_mode()
                        )
                    }
                    routes.add(f)
                }

                // The POI now at currentPosition is pushed one slot on by the insert and becomes
                // the next stop.
                val toNextPoi = poiMove.currentDay.pois.getOrNull(poiMove.currentPosition)
                // There should always be a next location
                run {
                    val f: Deferred<PatchTrip.Request.UpdatePoiDistance> = async {
                        val directionFrom = poiMove.currentPoi.getPlace()
                        val directionTo = toNextPoi?.getPlace()
                        val distance = if (directionTo != null) {
                            val directionMode = DirectionMode.DRIVING
                            val directionResponse = ApiService.directionApi.driving(directionFrom, directionTo, directionMode.string()).await()
                            val leg = directionResponse.route?.legs?.get(0) ?: throw Exception("Invalid Route")
                            val route = directionResponse.route
                            val distance = route.distance
                            val duration = route.duration
                            val polyline = route.geometry
                            PatchTrip.Request.UpdatePoiDistance(
                                poiMove.currentPoi.tpid,
                                distance,
                                duration,
                                polyline,
                                directionMode.route_mode()
                            )
                        } else {
                            // Clear out the route information.
                            PatchTrip.Request.UpdatePoiDistance(
                                poiMove.currentPoi.tpid,
                                0.0,
                                0.0,
                                EmptyString,
                                null
                            )
                        }
                        distance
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
                // in-memory move stays but tripStore is not saved.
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
                    val localLocation = viewModel.viewModel.findPoiById(poiUpdate.tpid)
                    // POIs not found locally are skipped.
                    if (localLocation != null) {
                        localLocation.route_distance = poiUpdate.route_distance
                        localLocation.route_duration = poiUpdate.route_duration
                        localLocation.route_mode = poiUpdate.route_mode
                    }
                }
                summary.update_timestamp = routesResponse.update_timestamp!!

                // Persisted only after both patches succeed.
                viewModel.viewModel.tripStore.save(viewModel.viewModel.tripId, viewModel.viewModel.trip)
                stateLiveData.postValue(NetworkState.success(poiMove.currentPoi))
            }
        } catch (t: Exception) {
            // Any failure, including a missing timestamp in a response, ends in an error state
            // rather than propagating.
            Logger.error(t)
            stateLiveData.postValue(NetworkState.error(TripUtils.getErrorMessage(t)))
        }
    }
}
