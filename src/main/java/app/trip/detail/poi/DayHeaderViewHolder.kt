/*
 * Renders a day header row in the trip detail list from a Day: the short weekday name with the
 * formatted date on one line, and the day's ordinal text on another. The companion create inflates
 * the row layout unattached to its parent and wraps the binding; bind must then receive a Day with
 * a non-null date.
 */
package app.trip.detail.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TripUtils.formatDate
import com.brivirel.app.base.ItemCallback
import app.databinding2.AbstractDayHeaderBinding
import com.brivirel.app.R
import com.brivirel.app.network.Day
import java.util.Calendar
import java.util.Locale

class DayHeaderViewHolder(
        val binding: AbstractDayHeaderBinding,
        callback: ItemCallback<Any>
) : BaseItemViewHolder(binding.root, callback) {
    /**
     * Kept per holder and reset on every bind, so no state carries over between days.
     */
    val calendar: Calendar = Calendar.getInstance()

    override fun bind(data: Any) {
        this.data = data
        data as Day
        calendar.time = data.date
        val displayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
        binding.dateText.text = "$displayName, ${formatDate(data.date!!)}"
        binding.dayText.text = binding.dayText.context.getString(R.string.formatter_xth_day, data.day)
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, callback: ItemCallback<Any>): DayHeaderViewHolder {
            val binding = DataBindingUtil.inflate<AbstractDayHeaderBinding>(
                    LayoutInflater.from(parent.context), R.layout.list_item_trip_day_header,
                    parent, false
            )
            return DayHeaderViewHolder(binding, callback)
        }
    }
}
