package app.trip.detail.poi

import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import com.brivirel.app.network.RouteMode

class ReorderPreviousDistanceCoroutine(
    private val reorderOwner: ReorderPois,
    private val poi: Poi
) {
    suspend operator fun invoke(): PatchTrip.Request.UpdatePoiDistance {
        // Measures from this poi to previousPoi, the reverse of the next-stop case.
        val response = reorderOwner.viewModel.fetchDistance(poi, reorderOwner.previousPoi)
        val sDuration: String = response.result.duration
        val routeType = poi.route_mode ?: RouteMode.DRIVING
        val distance: String = response.result.distance
        // Throws if poi has no tpid; the distance is stored on poi.
        return PatchTrip.Request.UpdatePoiDistance(distance, routeType, sDuration, poi.tpid!!)
    }
}
