/*
 * Shows coupon filters in a RecyclerView as titled groups, each a section header followed by its
 * selectable filters. The constructor sorts the filters, groups them by type and flattens headers
 * and filters into one mixed row list. getItemViewType reads that list to choose a layout, and
 * onBindViewHolder fills each row from the same list. A click on a filter row goes through
 * FilterClickListener, which reads the filter last bound to that holder and passes it to the
 * supplied callback.
 */
package app.biz.main.coupon.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CheckedItemBinding
import app.databinding2.LabelItemBinding
import com.brivirel.app.base.ItemCallback
import com.brivirel.app.R
import com.brivirel.app.biz.main.coupon.CouponFilterData

class CouponFilterAdapter(
    private val context: Context,
    filterList: Array<CouponFilterData>,
    private val callback: ItemCallback<CouponFilterData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for header rows, while filter rows report their filter's type. A filter whose type
     * equals -1 would get a header holder and then fail the FilterSection cast when bound.
     */
    private val sectionType = -1
    /**
     * Flattened rows, each either a FilterSection or a CouponFilterData, indexed directly by
     * adapter position.
     */
    private val dataList = arrayListOf<Any?>()

    init {

        // Sorts the caller's array in place by type, then value1, then label, so filters of one
        // type sit together in a stable order.
        filterList.sortWith(compareBy(
            { it.type },
            { it.value1 },
            { it.label }
        ))

        // groupBy keeps keys in first-seen order, so sections follow ascending type. Two filters
        // of one type and one of another give five rows: header, filter, filter, header, filter.
        // The distance type gets the distance title and every other type gets the area title.
        filterList.groupBy { it.type }.forEach { (type, filters) ->
            val title = if (type == CouponFilterData.type_distance) {
                context.getString(R.string.by_distance)
            } else {
                context.getString(R.string.by_area)
            }
            this.dataList.add(FilterSection(title))
            this.dataList.addAll(filters)
        }
    }

    override fun getItemCount() = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // Every view type other than the header marker gets the selector layout.
        if (viewType == sectionType) {
            val binding = DataBindingUtil.inflate<LabelItemBinding>(
                inflater,
                R.layout.list_item_coupon_filter_section,
                parent, false
            )
            return SectionViewHolder(binding)

        } else {
            val binding = DataBindingUtil.inflate<CheckedItemBinding>(
                inflater,
                R.layout.list_item_coupon_filter_selector,
                parent, false
            )
            return SelectorViewHolder(
                binding,
                callback
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is SectionViewHolder -> {
                val section = dataList[position] as FilterSection
                holder.binding.chipLabel.text = section.label
            }

            is SelectorViewHolder -> {
                val filter = dataList[position] as CouponFilterData
                // Stored so the click listener reads the filter at click time, and a recycled
                // holder picks up its new filter here.
                holder.data = filter

                holder.binding.label.text =
                    CouponFilterLabels.labelFor(
                        holder.binding.label.context,
                        filter
                    )
                // The check icon is visible only for filters marked as checked.
                holder.binding.icon.visibility = if (filter.isChecked) View.VISIBLE else View.GONE
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]

        if (item is FilterSection) {
            return sectionType
        } else {
            // onCreateViewHolder only compares against sectionType, so these values just keep
            // different filter types in separate recycling pools.
            return (item as CouponFilterData).type
        }
    }

    class SectionViewHolder(val binding: LabelItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SelectorViewHolder(
        val binding: CheckedItemBinding,
        callback: ItemCallback<CouponFilterData>
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned on each bind. FilterClickListener reads it when the row is clicked.
         */
        lateinit var data: CouponFilterData

        init {
            // One listener is created per holder and reads data at click time rather than
            // capturing a fixed filter.
            binding.container.setOnClickListener(FilterClickListener(this, callback))
        }
    }

    data class FilterSection(val label: String)
}
