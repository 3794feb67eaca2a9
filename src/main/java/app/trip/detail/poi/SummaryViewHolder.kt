/*
 * Binds a trip Summary into a list row: title, day count, currency and cost, and a start-to-end
 * date range. Clicks on the edit control go through PoiClickListener, which sends the bound
 * summary to the shared callback.
 */
package app.trip.detail.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TripUtils.formatDate
import app.databinding.TripUtils.parseDate
import com.brivirel.app.base.ItemCallback
import app.databinding2.AbstractTripItemBinding
import com.brivirel.app.R
import com.brivirel.app.network.Summary
import java.util.Calendar

class SummaryViewHolder(
    val binding: AbstractTripItemBinding,
    callback: ItemCallback<Any>
) : BaseItemViewHolder(binding.root, callback) {

    override fun bind(data: Any) {
        this.data = data

        data as Summary

        binding.titleText.text = data.trip_title
        binding.daysText.text = binding.daysText.context.getString(R.string.total_days_formatter, data.trip_days)
        binding.costText.text = "$"+data.trip_currency+" "+data.trip_cost
        // trip_date and trip_days are both asserted non-null, so a summary missing either one
        // fails here.
        val date = parseDate(data.trip_date!!)
        val calendar = Calendar.getInstance().also { c -> c.time = date }
        // The end date adds days minus one, because the start counts as day one: a 3-day trip
        // starting on day D adds 2 and ends on day D+2.
        calendar.add(Calendar.DAY_OF_MONTH, data.trip_days!!.toInt()-1)

        val endDate = calendar.time
        val start = formatDate(date)
        binding.durationText.text = "$start - ${formatDate(endDate)}"
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, callback: ItemCallback<Any>): SummaryViewHolder {
            val binding = DataBindingUtil.inflate<AbstractTripItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_trip_summary, parent, false
            )
            return SummaryViewHolder(binding, callback)
        }
    }

    init {
        binding.editText.setOnClickListener(PoiClickListener(this, callback))
    }
}
