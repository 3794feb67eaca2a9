package app.trip.detail.poi

import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import com.brivirel.app.network.RouteMode

class ReorderNextDistanceCoroutine(
    private val reorderOwner: ReorderPois,
    private val poi: Poi
) {
    suspend operator fun invoke(): PatchTrip.Request.UpdatePoiDistance {
        // Measures from previousPoi to poi, and the route mode, tpid and distance belong to
        // previousPoi.
        val response = reorderOwner.viewModel.fetchDistance(reorderOwner.previousPoi, poi)
        val sDuration: String = response.result.duration
        val routeType = reorderOwner.previousPoi.route_mode ?: RouteMode.DRIVING
        val distance: String = response.result.distance
        // Throws if previousPoi has no tpid.
        return PatchTrip.Request.UpdatePoiDistance(distance, routeType, sDuration, reorderOwner.previousPoi.tpid!!)
    }
}
