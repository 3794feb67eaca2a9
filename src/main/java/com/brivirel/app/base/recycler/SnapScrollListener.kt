package com.brivirel.app.base.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/** Told which item a snapping card list settled on, to show that item elsewhere (its marker). */
interface ItemBoundListener {
    fun focusMarker(index: Int)
}

/**
 * Reports the position of the item that [snapHelper] snaps to: while scrolling, or only once the
 * list has come to rest, as [behavior] says.
 */
class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val behavior: Behavior,
    private val listener: ItemBoundListener
) : RecyclerView.OnScrollListener() {

    enum class Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) notifySnapPosition(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifySnapPosition(recyclerView)
        }
    }

    private fun notifySnapPosition(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != RecyclerView.NO_POSITION) listener.focusMarker(position)
    }
}

/** Snaps the list's items with [snapHelper] and reports the settled item to [listener]. */
fun RecyclerView.bind(snapHelper: SnapHelper, behavior: SnapScrollListener.Behavior, listener: ItemBoundListener) {
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(SnapScrollListener(snapHelper, behavior, listener))
}
