package app.trip.detail.poi

import com.daimajia.swipe.SwipeLayout

/**
 * Every SwipeListener callback here is a no-op; subclasses override the ones they need.
 */
open class SwipeListenerAdapter : SwipeLayout.SwipeListener {
    override fun onStartOpen(swipeLayout: SwipeLayout?) {}

    override fun onOpen(swipeLayout: SwipeLayout?) {}

    override fun onUpdate(swipeLayout: SwipeLayout?, leftOffset: Int, topOffset: Int) {}

    override fun onHandRelease(swipeLayout: SwipeLayout?, xvel: Float, yvel: Float) {}

    override fun onStartClose(swipeLayout: SwipeLayout?) {}

    override fun onClose(swipeLayout: SwipeLayout?) {}
}
