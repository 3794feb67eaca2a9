package app.trip.detail.poi

import com.brivirel.app.biz.main.trip.detail.TripDetailFragment
import com.brivirel.app.network.Poi

class AddPoiHandler(
    private val fragment: TripDetailFragment,
    private val poi: Any?
) : (c.a.a.e) -> Unit {
    /**
     * Throws if poi is null or not a Poi.
     */
    override fun invoke(dialog: c.a.a.e) {
        fragment.viewModel.addPoi().load(poi as Poi)
    }
}
