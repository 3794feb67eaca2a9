package app.trip.detail.poi

import com.brivirel.app.network.Day
import com.brivirel.app.network.Poi

interface PoiMoveListener {
    /**
     * Moves poi from fromPosition in fromDay to toPosition in targetDay. onMoved is the completion
     * callback.
     */
    fun movePoi(
        fromDay: Day,
        poi: Poi,
        fromPosition: Int,
        toPosition: Int,
        targetDay: Day,
        onMoved: () -> Unit
    )
}
