package app.trip.detail.poi

import com.daimajia.swipe.SwipeLayout

/**
 * Every SwipeListener callback here is a no-op.
 */
class SwipeListenerAdapter(private val owner: TripDetailAdapter) : SwipeLayout.SwipeListener {
    override fun a(swipeLayout: SwipeLayout?) {}

    override fun onUpdate(swipeLayout: SwipeLayout?, leftOffset: Int, topOffset: Int) {}

    override fun onHandRelease(swipeLayout: SwipeLayout?, xvel: Float, yvel: Float) {}

    override fun b(swipeLayout: SwipeLayout?) {}

    override fun c(swipeLayout: SwipeLayout?) {}
}
