package app.trip.detail.poi

import com.brivirel.app.network.Day
import com.brivirel.app.network.Poi

interface PoiMoveListener {
    /**
     * Moves currentPoi from fromPosition in fromDay to currentPosition in currentDay. withdraw puts
     * the row back where the drag started, for a move that fails.
     */
    fun movePoi(
        currentDay: Day,
        currentPoi: Poi,
        currentPosition: Int,
        fromPosition: Int,
        fromDay: Day,
        withdraw: () -> Unit
    )
}
