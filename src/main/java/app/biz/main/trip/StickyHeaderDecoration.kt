package app.biz.main.trip

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.trip.detail.poi.TripDetailAdapter

/**
 * Draws the day header of the topmost visible row over the list. The source must be a
 * TripDetailAdapter, because it is cast to read the next row's view type.
 */
class StickyHeaderDecoration(val source: StickyHeaderSource) : RecyclerView.ItemDecoration() {

    private var headerHolder: RecyclerView.ViewHolder? = null
    private var headerHeight = 0;

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var firstChild = parent.getChildAt(0)
        if (firstChild != null) {
            var currentPosition = parent.getChildAdapterPosition(firstChild)
            // A child that is animating out has no adapter position, so nothing is drawn.
            if (currentPosition == RecyclerView.NO_POSITION) {
                return
            }
            var previousPos: Int = source.findPreviousDayPosition(currentPosition)
            // A negative position means no day header comes before this row.
            if (previousPos < 0) {
                return
            }
            var headerViewHolder = headerHolder
            if (headerViewHolder == null) {
                headerViewHolder = parent.adapter!!.createViewHolder(
                    parent,
                    parent.adapter!!.getItemViewType(previousPos)
                )
            }
            parent.adapter!!.bindViewHolder(headerViewHolder, previousPos);
            var headerView = headerViewHolder.itemView

            // The header is never attached to the list, so it is measured and laid out by hand:
            // full width exactly, height unconstrained.
            val widthSpec =
                View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                parent.getHeight(),
                View.MeasureSpec.UNSPECIFIED
            )
            val childWidth = ViewGroup.getChildMeasureSpec(
                widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                headerView.layoutParams.width
            )
            val childHeight = ViewGroup.getChildMeasureSpec(
                heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                headerView.layoutParams.height
            )
            headerView.measure(
                childWidth,
                childHeight
            )
            headerHeight = headerView.measuredHeight
            headerView.layout(0, 0, headerView.measuredWidth, headerHeight)

            var left = 0
            var top = headerView.bottom

            // Find header at next position.
            var nextChild: View? = null
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child: View = parent.getChildAt(i)
                // Finds the visible row that spans the header's bottom edge.
                if (child.bottom > top && child.top <= top) {
                    nextChild = child
                    break
                }
            }
            if (nextChild != null) {
                val nextPosition = parent.getChildAdapterPosition(nextChild)
                // TYPE_DAY marks the next day's header. When it reaches the sticky header, the
                // sticky one is drawn just above it, so it looks pushed up. For example, a next
                // top of 30 and a header height of 50 draw it at -20.
                if ((source as TripDetailAdapter).getItemViewType(nextPosition) == TripDetailAdapter.TYPE_DAY) {
                    val headerView = headerViewHolder.itemView
                    c.save()
                    c.translate(left.toFloat(), (nextChild.top - headerView.height).toFloat())
                    headerView.draw(c)
                    c.restore()
                } else {
                    // reset
                    val headerView = headerViewHolder.itemView
                    c.save()
                    // Otherwise the header stays pinned at the top.
                    c.translate(left.toFloat(), 0f)
                    headerView.draw(c)
                    c.restore()
                }
            }
        }
    }
}
