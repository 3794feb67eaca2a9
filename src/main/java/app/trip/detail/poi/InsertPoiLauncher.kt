/*
 * Inserts a poi into a trip day on the server and adds the returned poi to that day in memory.
 * When the day already had a stop, it also fetches and patches the route leg from that stop to the
 * new one. The summary's update timestamp is sent with each patch and replaced from each response,
 * so the two patches run in order. Progress, the result or an error go to the given live data.
 */
package app.trip.detail.poi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.databinding.EventBusHolder
import app.databinding.TripUtils
import app.trip.event.PoiInserted
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.RouteMode
import com.brivirel.app.network.Summary
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import com.brivirel.app.network.Poi
import timber.log.Timber

class InsertPoiLauncher(private val viewModel: TripDetailViewModel) : (MutableLiveData<NetworkState<Poi>>, PatchTrip.Request.UpsertPoi) -> Job {

    override fun invoke(liveData: MutableLiveData<NetworkState<Poi>>, upsertPoi: PatchTrip.Request.UpsertPoi): Job {
        return viewModel.viewModelScope.launch {
            // Set synchronously inside viewModelScope so observers see loading before any network
            // call; later updates use postValue.
            liveData.value = NetworkState.loading()
            val trip = viewModel.trip
            val summary: Summary = trip.summary
            try {
                coroutineScope {
                    val api = ApiService.travel98Api
                    val response = api.patch_trip(summary.trip_id.toInt(), summary.update_timestamp, PatchTrip.Request("insert_poi", upsertPoi)).subscribeOn(Schedulers.io()).await()
                    // The distance patch below sends this refreshed timestamp, so it must be
                    // stored before that call.
                    summary.update_timestamp = response.update_timestamp!!

                    // Throws if no day has this tdid; the exception reaches the catch below and
                    // becomes an error state.
                    val day = viewModel.trip.days.firstOrNull { it.tdid == upsertPoi.tdid }!!

                    // Read before the add, so this is the day's former last stop, or null for an
                    // empty day, which skips the route update.
                    val prev_poi = day.pois.lastOrNull()
                    val newPoi = response.poi!!

                    day.pois.add(newPoi)

                    viewModel.recalculateTripCost()
                    if (prev_poi != null) {
                        val next_poi = newPoi
                        val distanceResp = viewModel.fetchDistance(prev_poi, next_poi)
                        val new_route_duration = distanceResp.result.duration
                        // Falls back to DRIVING when the previous stop has no mode.
                        val new_route_mode = prev_poi.route_mode ?: RouteMode.DRIVING
                        val new_route_distance = distanceResp.result.distance

                        val updatePoiDistance = PatchTrip.Request.UpdatePoiDistance(
                                new_route_distance, new_route_mode, new_route_duration, prev_poi.tpid!!)

                        // Only send the distance update when something actually changed
                        val canUpdate = !(prev_poi.route_distance == updatePoiDistance.route_distance &&
                                prev_poi.route_duration == updatePoiDistance.route_duration &&
                                prev_poi.route_mode == updatePoiDistance.route_mode)
                        if (canUpdate) {
                            val resp = api.patch_trip(summary.trip_id.toInt(), summary.update_timestamp,
                                    PatchTrip.Request("update_poi", arrayOf(updatePoiDistance))).subscribeOn(Schedulers.io()).await()
                            summary.update_timestamp = resp.update_timestamp!!
                            // Copies the patched leg onto the local poi; an unknown id is ignored.
                            viewModel.findPoiById(updatePoiDistance.tpid)?.let {
                                it.route_distance = updatePoiDistance.route_distance
                                it.route_duration = updatePoiDistance.route_duration
                                it.route_mode = updatePoiDistance.route_mode
                            }
                        }
                    }
                    // Stores the changed trip in saved state under TRIP_RESP.
                    viewModel.state.set(viewModel.TRIP_RESP, viewModel.trip)
                    liveData.postValue(NetworkState.success(newPoi))
                    EventBusHolder.bus.post(PoiInserted(newPoi))
                }
            } catch (x: Exception) {
                // Any failure, including the null assertions above, posts its message to
                // observers.
                liveData.postValue(NetworkState.error(TripUtils.getErrorMessage(x)))
                Timber.e(x)
            }
        }
    }

}
