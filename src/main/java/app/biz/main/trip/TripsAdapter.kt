/*
 * Shows the trips screen from one mixed list of items. Each item's class picks a view type,
 * onCreateViewHolder inflates a matching holder, and onBindViewHolder fills that holder and wires
 * its clicks. Every holder gets the same callback, which receives the clicked Trip, EmptyItem or
 * TripsPlaceholder. setItems replaces the whole list and redraws every row.
 */
package app.biz.main.trip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TripUtils
import app.util.FixHeightRunnable
import app.util.LayoutChangeListener
import com.bumptech.glide.Glide
import com.brivirel.app.R
import com.brivirel.app.network.Trip
import java.util.Date

class TripsAdapter(private val callback: ((Any) -> Unit)) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view types. Anything that is neither a Trip nor an EmptyItem, such as a
     * TripsPlaceholder, falls back to 0 and is shown as a text row.
     */
    private var fallbackViewType = 0
    private val tripViewType = 1
    private val emptyViewType = 2

    private val items = ArrayList<Any>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val p = items[position]
        return if (p is Trip) {
            tripViewType
        } else if (p is EmptyItem) {
            emptyViewType
        } else {
            fallbackViewType
        }
    }

    /**
     * It clears the list and then adds, so an empty iterable leaves the list empty;
     * notifyDataSetChanged then rebinds every row.
     */
    fun setItems(trips: Iterable<Any>) {
        items.clear()
        items.addAll(trips)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val p = items[position]
        if (p is Trip) {
            holder as TripViewHolder
            // TripClickListener reads this field on click, so it must be set before the row can be
            // tapped.
            holder.trip = p
            holder.binding.titleView.text = p.trip_name
            // It is cleared first because holders are reused; otherwise a trip without a trip_date
            // would show the previous trip's dates.
            holder.binding.subTitleView.text = ""
            p.trip_date?.let {
                val beginDate = TripUtils.parseDate(it)
                val days = p.days!!.toInt()
                // The end date is the last day: begin plus (days - 1) × 86,400,000 ms; for
                // example, 3 days adds 172,800,000 ms.
                val endDate = Date(beginDate.time + 86400 * 1000L * (days - 1))
                holder.binding.subTitleView.text =
                    "${TripUtils.formatDate(beginDate)} ~  ${TripUtils.formatDate(endDate)}"
            }
            Glide.with(holder.binding.tripImage)
                .load(p.cover_image)
                .placeholder(R.drawable.img_placehold)
                .centerCrop()
                .into(holder.binding.tripImage)
        } else if (p is EmptyItem) {
            val view = holder.itemView
            // Makes the empty row fill the rest of the list. Until the row has a settled layout,
            // the work is left to a layout-change listener.
            if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
                // wait for layout
                view.addOnLayoutChangeListener(LayoutChangeListener(holder))
            } else {
                // view is laid out and will not be requesting a layout
                if (view.parent != null) {
                    val recyclerView = view.parent as RecyclerView
                    val listHeight = recyclerView.height
                    // Example: a list 1200 px high with the row's bottom at 800 gives a diff of
                    // 400, so the minimum height becomes the row's height plus 400.
                    val diff = listHeight - view.bottom
                    if (diff != 0) {
                        view.minimumHeight = view.height + diff
                        view.post(FixHeightRunnable(holder))
                    }
                }
            }
            (holder as EmptyViewHolder).binding.retryButton.setOnClickListener(
                EmptyActionClickListener(
                    holder,
                    p
                )
            )
        } else if (p is TripsPlaceholder) {
            holder as TextItemViewHolder
            holder.itemView.setOnClickListener(
                TextItemClickListener(
                    holder,
                    p
                )
            )
        }
    }

    /**
     * Any view type other than 1 or 2 gets a text row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == tripViewType) {
            TripViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_trip,
                    parent,
                    false
                ),
                callback
            )
        } else if (viewType == emptyViewType) {
            return EmptyViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_empty,
                    parent,
                    false
                ),
                callback
            )
        } else {
            return TextItemViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_text,
                    parent,
                    false
                ),
                callback
            )
        }
    }
}
