package app.trip.detail.poi

import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import com.brivirel.app.network.RouteMode

class ReorderDistanceCoroutine(
    private val reorderOwner: ReorderPois,
    private val fromPoi: Poi,
    private val toPoi: Poi
) {
    suspend operator fun invoke(): PatchTrip.Request.UpdatePoiDistance {
        val response = reorderOwner.viewModel.fetchDistance(fromPoi, toPoi)
        val sDuration: String = response.result.duration
        // A stop with no route mode is measured and saved as driving.
        val routeType = fromPoi.route_mode ?: RouteMode.DRIVING
        val distance: String = response.result.distance
        // Throws if fromPoi has no tpid; the distance is stored on fromPoi.
        return PatchTrip.Request.UpdatePoiDistance(distance, routeType, sDuration, fromPoi.tpid!!)
    }
}
