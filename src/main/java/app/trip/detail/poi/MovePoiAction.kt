package app.trip.detail.poi

import com.brivirel.app.network.Poi

class MovePoiAction(
        private val adapter: TripDetailAdapter,
        private val poi: Poi,
        private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Put the POI back where the drag started and notify the adapter's observers
        adapter.dataList.remove(poi)
        // Removing first means dragStartPosition indexes the list without this poi. It must stay
        // within 0..size.
        adapter.dataList.add(adapter.getDragStartPosition(), poi)
        adapter.notifyItemMoved(index, adapter.getDragStartPosition())
    }
}
