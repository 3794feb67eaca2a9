/*
 * Lists dayCount consecutive trip days starting from startDate. Each row shows the weekday, the
 * formatted date and a day number that starts at 1. Each view holder sends clicks through
 * DayClickListener to a DaySelectHandler. That handler stores the clicked position in
 * selectedPosition, rebinds all rows so only that row is marked selected, and calls onSelected.
 */
package app.biz.search.keyword

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TripUtils
import app.databinding2.ConstraintTextBindingBase
import com.brivirel.app.R
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TripDayAdapter(
        private val startDate: Date,
        private val dayCount: Int,
        val onSelected: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One Calendar is shared by all binds. Each bind resets it to startDate before adding days, so
     * no offset carries over from an earlier row.
     */
    private val calendar = Calendar.getInstance()


    /**
     * -1 means no day is selected, so no row is marked.
     */
    var selectedPosition = -1

    override fun getItemCount() = dayCount

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as DayViewHolder) {
            calendar.time = startDate
            // For example, position 2 with a Monday startDate gives Wednesday, labelled as day 3.
            calendar.add(Calendar.DATE, position) // startDate + position

            val isSelected = selectedPosition == position
            val weekday = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
            binding.dateText.text = "$weekday, ${TripUtils.formatDate(calendar.time!!)}"
            binding.dayText.text = binding.dayText.context.getString(R.string.formatter_xth_day, position + 1)
            binding.root.isSelected = isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DayViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.list_item_dialog_trip_day,
                        parent,
                        false
                ),
                DaySelectHandler(this))
    }

    class DayViewHolder(
            val binding: ConstraintTextBindingBase,
            callback: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener(DayClickListener(holder = this, callback = callback))
        }
    }
}
