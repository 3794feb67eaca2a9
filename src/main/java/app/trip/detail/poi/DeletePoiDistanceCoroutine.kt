/*
 * Builds the distance update for the leg from fromPoi to toPoi for a delete step, without sending
 * it to the server.
 */
package app.trip.detail.poi

import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import com.brivirel.app.network.RouteMode

class DeletePoiDistanceCoroutine(
    private val step: DeletePoiStep,
    private val fromPoi: Poi,
    private val toPoi: Poi?,
) {
    suspend fun run(): PatchTrip.Request.UpdatePoiDistance {
        val viewModel = step.loader.launcher.viewModel
        // toPoi may be null and is passed on unchanged, and no route mode is given here.
        val distanceResp = viewModel.fetchDistance(fromPoi, toPoi)

        return PatchTrip.Request.UpdatePoiDistance(
            route_distance = distanceResp.result.distance,
            route_mode = fromPoi.route_mode ?: RouteMode.DRIVING,
            route_duration = distanceResp.result.duration,
            tpid = fromPoi.tpid!!,
        )
    }
}
