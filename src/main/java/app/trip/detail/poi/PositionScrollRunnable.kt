/*
 * Wraps a single scrollToPosition call on a layout manager as a Runnable, so the jump can run
 * later.
 */
package app.trip.detail.poi

import androidx.recyclerview.widget.RecyclerView

class PositionScrollRunnable(
    private val layoutManager : RecyclerView.LayoutManager,
    private val position : Int
) : Runnable {

    override fun run() {
        layoutManager.scrollToPosition(position)
    }

}
