/*
 * Backs a RecyclerView with one flat list: a Summary at index 0, then Day headers, Poi rows and
 * TripAction rows. Each element's class, and a Poi's poi_type, picks its view type and holder.
 * Drag and drop runs through the item-touch callback in a fixed order. onDragStart records the
 * start row, its day and a copy of the list. moveItem shifts rows and refuses illegal targets, and
 * onDragEnd reports the net move to the PoiMoveListener. Observers edit dataList directly or
 * through addItem, removeItem, removeDay and assignDates.
 */
package app.trip.detail.poi

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.biz.main.trip.StickyHeaderSource
import app.biz.main.trip.ScaleItemTouchCallback
import com.brivirel.app.base.ItemCallback
import com.daimajia.swipe.SwipeLayout
import com.brivirel.app.network.Day
import com.brivirel.app.network.Poi
import com.brivirel.app.network.Summary
import timber.log.Timber
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class TripDetailAdapter(
    private val onClickCallback: ItemCallback<Any>,
    private val moveListener: PoiMoveListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ScaleItemTouchCallback.Listener, StickyHeaderSource {

    val dataList = ArrayList<Any>()
    private var dataListBackup = ArrayList<Any>()
    /**
     * Stays -1 until the first drag starts.
     */
    private var dragStartPosition = -1
    /**
     * Pair of (rows between the day header and the dragged row, that day), taken when the drag
     * starts.
     */
    private var dragStartDay : Pair<Int, Day>? = null
    private var swipeLayouts = ArrayList<SwipeLayout>()

    /**
     * Poi types R, S and H use the image layout, and any other poi_type, null included, uses the
     * text layout; an element of any other class throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList[position]) {
            is Summary -> TYPE_SUMMARY
            is Poi -> {
                val poi = dataList[position] as Poi
                when(poi.poi_type) {
                     "R", "S", "H" -> TYPE_IMAGE
                     else -> TYPE_TEXT
                }
            }
            is Day -> TYPE_DAY
            is TripAction -> TYPE_ACTION
            else -> throw IllegalArgumentException("invalid data type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_DAY -> DayHeaderViewHolder.create(parent, onClickCallback)
            TYPE_IMAGE -> PoiViewHolder.create(parent, onClickCallback)
            TYPE_SUMMARY -> SummaryViewHolder.create(parent, onClickCallback)
            TYPE_ACTION -> TripDayActionViewHolder.create(parent, onClickCallback)
            TYPE_TEXT -> OtherEventViewHolder.create(parent, onClickCallback)
            else -> throw IllegalArgumentException("invalid data type")
        }.also {
            // Every swipeable row is kept so that opening one closes all the others with
            // animation.
            if (it.itemView is SwipeLayout) {
                val swipeLayout = it.itemView as SwipeLayout
                swipeLayouts.add(swipeLayout)
                swipeLayout.addSwipeListener(object : SwipeListenerAdapter() {
                    override fun onOpen(layout: SwipeLayout?) {
                        if (layout != null) {
                            swipeLayouts.forEach {
                                if (it != layout) {
                                    it.close(true)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created above must extend BaseItemViewHolder, or this cast fails.
        dataList[position].let { item ->
            (holder as BaseItemViewHolder).bind(item)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onItemDismiss(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Nothing to do when an item is dismissed.
    }

    /**
     * Targets 0 and 1 are refused, keeping rows below the summary and the first day header. A row
     * also may not land between an action row and the next day header. For example, in [S, D1, P,
     * A1, D2, P2], moving P from 2 to 3 (A1) is refused. Moving P2 from 5 to 4 is also refused
     * because row 3 is A1. Moving P from 2 to 4 is allowed, which puts P under D2.
     */
    override fun moveItem(fromIndex: Int, toIndex: Int) : Boolean {
        if (toIndex < 2)
            return false

        if (fromIndex < toIndex && getItemViewType(toIndex) == TYPE_ACTION)
            return false

        if (fromIndex > toIndex && getItemViewType(toIndex-1) == TYPE_ACTION)
            return false

        val item = dataList.get(fromIndex)
        dataList.remove(item)
        dataList.add(toIndex, item)
        notifyItemMoved(fromIndex, toIndex)
        return true
    }

    /**
     * Walks upward from the row above position, counting the rows passed. In [S, D1, P, P],
     * position 3 gives (1, D1), and a row directly under its header gives (0, day). The result is
     * null when no Day lies above.
     */
    private fun findDayForPosition(position: Int) : Pair<Int, Day>? {
        var count = 0
        for (i in position-1 downTo 0) {
            if (dataList[i] is Day) {
                return Pair(count, dataList[i] as Day)
            }
            ++count
        }

        return null
    }

    /**
     * Position and day are captured before any moveItem call changes the list.
     */
    override fun onDragStart(viewHolder: RecyclerView.ViewHolder) {
        dragStartPosition = viewHolder.adapterPosition
        this.dragStartDay = findDayForPosition(dragStartPosition)
        dataListBackup.clear()
        dataListBackup.addAll(dataList)
    }

    /**
     * The dropped row must be a Poi with a Day above it, and onDragStart must have run first, or
     * the casts and !! throw. The listener is called only when the row ends somewhere new. It
     * receives the drop day, the index within it, the start index and the start day, plus a
     * MovePoiAction for the moved row.
     */
    override fun onDragEnd(viewHolder: RecyclerView.ViewHolder) {
        Timber.d("onEnd %d -> %d", dragStartPosition, viewHolder.adapterPosition)

        val position = viewHolder.adapterPosition

        val dropDay = findDayForPosition(position)!!
        val poi = dataList[position] as Poi
        if (dragStartPosition != position) {
            moveListener.movePoi(dropDay.second, poi, dropDay.first, dragStartDay!!.first, dragStartDay!!.second, MovePoiAction(this, poi, position))
        }
    }

    /**
     * Relies on the Summary always sitting at index 0.
     */
    fun getSummary() : Summary {
        return dataList[0] as Summary
    }

    /**
     * Days are numbered from 1 and dated on consecutive calendar days from startDate, so a start
     * on the 30th of a 31-day month gives the 30th, the 31st, then the 1st. Every row, day or not,
     * is redrawn.
     */
    fun assignDates(startDate : Date) {
        val calendar = Calendar.getInstance()
        calendar.time = startDate

        var count = 1
        dataList.forEachIndexed { index, any ->
            if (any is Day) {
                any.day = count
                any.date = calendar.time

                calendar.add(Calendar.DATE, 1)
                ++count
            }

            notifyItemChanged(index)
        }
    }

    /**
     * Pois go first, then the header, then any TripAction whose data is this day.
     */
    fun removeDay(day : Day) {
        day.pois.forEach { any ->
            removeItem(any)
        }

        removeItem(day)

        // Matching actions are collected first because removing from dataList inside its own
        // forEach would break the iteration.
        val actions = ArrayList<Any>()

        dataList.forEach { any ->
            if (any is TripAction) {
                if (any.data == day) {
                    actions.add(any)
                }
            }
        }

        actions.forEach {
            removeItem(it)
        }
    }

    /**
     * Items already present by equals are ignored; a new item is always appended at the end.
     */
    fun addItem(data : Any) {
        if (!dataList.contains(data)) {
            dataList.add(data)
            val index = dataList.indexOf(data)
            notifyItemInserted(index)
        }
    }

    /**
     * Removing an item that is not in the list does nothing.
     */
    fun removeItem(data : Any) {
        val index = dataList.indexOf(data)
        if (index > -1) {
            dataList.remove(data)
            notifyItemRangeRemoved(index, 1)
        }
    }

    fun indexOfItem(data: Any) : Int {
        return dataList.indexOf(data)
    }

    /**
     * The search includes position itself, so a Day row returns its own index; -1 means no day
     * sits at or above it.
     */
    override fun findPreviousDayPosition(position: Int): Int {
        for (i in position downTo 0) {
            if (getItemViewType(i) ==  TYPE_DAY) {
                return i
            }
        }

        return -1
    }

    fun getDragStartPosition() : Int {
        return dragStartPosition
    }

    companion object {
        const val TYPE_DAY = 0
        const val TYPE_IMAGE = 1
        const val TYPE_ACTION = 2
        const val TYPE_SUMMARY = -1
        const val TYPE_TEXT = 11
    }
}
