/*
 * Lets ItemTouchHelper reorder trip detail rows. getMovementFlags allows up or down drags only for
 * PoiViewHolder and OtherEventViewHolder rows, and onMove passes their adapter positions to the
 * Listener. onMoved then keeps the target in view. onSelectedChanged and clearView work as a pair:
 * the first enlarges and dims a lifted row, and the second restores it and reports the end of the
 * drag. The Listener owns the data; this class only turns touches into calls and animations.
 */
package app.biz.main.trip

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.trip.detail.poi.OtherEventViewHolder
import app.trip.detail.poi.PoiViewHolder
import timber.log.Timber

/**
 * Moves rows vertically and fades rows while swiping. Drag start and end are passed to the
 * callback.
 */
class ScaleItemTouchCallback(val callback: Listener) : ItemTouchHelper.Callback() {

    /**
     * The lift and release animations share this value, so a row grows and shrinks back at the
     * same pace.
     */
    private val animationDuration = 500L

    interface Listener {
        fun onItemDismiss(viewHolder: RecyclerView.ViewHolder, direction: Int)
        fun moveItem(fromIndex: Int, toIndex: Int): Boolean
        fun onDragStart(viewHolder: RecyclerView.ViewHolder)
        fun onDragEnd(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * A long press on a row starts its drag.
     */
    override fun isLongPressDragEnabled() = true

    override fun isItemViewSwipeEnabled() = true

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The row fades with horizontal distance. On a list 1000 px wide, a dX of -250 gives 1
            // - 250/1000 = 0.75, and the sign of dX does not matter.
            val alpha = 1 - Math.abs(dX) / recyclerView.getWidth().toFloat()
            viewHolder.itemView.setAlpha(alpha)
        }
        // The default helper still moves the row by dX and dY; without this call the row would
        // fade but not follow the finger.
        ItemTouchHelper.Callback.getDefaultUIUtil()
            .onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        Timber.d("getMovementFlags:%d", viewHolder.adapterPosition)
        // Only these two holder types can be dragged, and only up or down. Their swipe flags are
        // 0, so no swipe starts on them.
        if (viewHolder is PoiViewHolder || viewHolder is OtherEventViewHolder) {
            return ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                0
            )
        }
        return 0
    }

    /**
     * The flags above are also read for swipes and scrolls; only a drag that starts reports and
     * lifts its row.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            callback.onDragStart(viewHolder)

            viewHolder.itemView.animate().apply {
                duration = animationDuration
                scaleX(1.1f)
                scaleY(1.1f)
                alpha(0.8f)
                start()
            }
        }
    }

    /**
     * The Listener's answer is returned because ItemTouchHelper calls onMoved only when this is
     * true.
     */
    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = callback.moveItem(viewHolder.adapterPosition, target.adapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
        callback.onItemDismiss(viewHolder, direction)

    /**
     * A layout manager that handles drops adjusts the view itself. Otherwise the list scrolls to
     * toPos whenever the target's decorated edge reaches or passes the padded edge of the list.
     */
    override fun onMoved(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int,
        target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int
    ) {
        val layoutManager = recyclerView.getLayoutManager()
        if (layoutManager is ItemTouchHelper.ViewDropHandler) {
            layoutManager.prepareForDrop(
                viewHolder.itemView,
                target.itemView,
                x,
                y
            )
        } else {
            val canScrollHorizontally = layoutManager!!.canScrollHorizontally()
            val canScrollVertically = layoutManager.canScrollVertically()
            if (canScrollHorizontally) {
                val left = layoutManager.getDecoratedLeft(target.itemView)
                if (left <= recyclerView.paddingLeft) {
                    recyclerView.scrollToPosition(toPos)
                }
                val right = layoutManager.getDecoratedRight(target.itemView)
                if (right >= recyclerView.width - recyclerView.paddingRight) {
                    recyclerView.scrollToPosition(toPos)
                }
            }
            if (canScrollVertically) {
                val top = layoutManager.getDecoratedTop(target.itemView)
                if (top <= recyclerView.paddingTop) {
                    recyclerView.scrollToPosition(toPos)
                }
                val bottom = layoutManager.getDecoratedBottom(target.itemView)
                if (bottom >= recyclerView.height - recyclerView.paddingBottom) {
                    recyclerView.scrollToPosition(toPos)
                }
            }
        }
        Timber.d("%d -> %d", fromPos, toPos)
    }

    /**
     * ItemTouchHelper calls this when the row is released. It resets the default drawing, tells
     * the Listener the drag ended, then animates scale and alpha back to 1, which also undoes any
     * fade.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(viewHolder.itemView)

        callback.onDragEnd(viewHolder)

        viewHolder.itemView.animate().apply {
            duration = animationDuration
            scaleX(1.0f)
            scaleY(1.0f)
            alpha(1.0f)
            start()
        }
        Timber.d("clearView  %d", viewHolder.adapterPosition)
    }
}
