/*
 * Validates the trip edit form on click and, if it passes, sends an update request through the
 * fragment's view model. The name, start date and end date must each be non-empty, and the dates
 * must span at least one day. Each failed check shows a long toast and stops. What gets sent is
 * the change in day count against the trip's current summary, and a negative change needs the
 * user's confirmation first.
 */
package app.network.statemap.dual

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.brivirel.app.R
import com.brivirel.app.biz.main.trip.edit.TripEditFragment
import app.databinding.TripUtils
import app.databinding2.TripFormBindingBase
import app.trip.args.UpdateSummaryArgs
import kotlinx.coroutines.launch

class SaveTripClickListener(
    private val fragment: TripEditFragment,
    private val binding: TripFormBindingBase
) : View.OnClickListener {

    override fun onClick(v: View) {

        val name = binding.tripNameInput.text.toString()
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(
                fragment.requireContext(),
                R.string.valid_trip_title_empty,
                Toast.LENGTH_LONG
            )
                .show()
            return
        }

        val startDate = binding.startDateText.text.toString()
        if (TextUtils.isEmpty(startDate)) {
            Toast.makeText(
                fragment.requireContext(),
                R.string.valid_start_date_empty,
                Toast.LENGTH_LONG
            )
                .show()
            return
        }

        val endDate = binding.endDateText.text.toString()
        if (TextUtils.isEmpty(endDate)) {
            Toast.makeText(
                fragment.requireContext(),
                R.string.valid_end_date_empty,
                Toast.LENGTH_LONG
            )
                .show()
            return
        }

        val description = binding.descInput.text.toString()
        val isPublic = binding.publicSwitch.isChecked

        // Counts whole days including both ends: a start on the 1st and an end on the 3rd give 2
        // days of milliseconds / 86,400,000 + 1 = 3, with integer division dropping any partial
        // day.
        val newTripDays =
            ((TripUtils.parseDate(endDate).time - TripUtils.parseDate(startDate).time) / (1000 * 60 * 60 * 24) + 1).toInt()

        if (newTripDays < 1) {
            Toast.makeText(
                fragment.requireContext(),
                R.string.valid_start_date_end_date,
                Toast.LENGTH_LONG
            )
                .show()
            return
        }
        // A positive value adds days and a negative one removes them, so 3 new days against 5
        // stored gives -2; a null trip_days throws here.
        val days = newTripDays - fragment.args.getSummary.trip_days!!.toInt()

        fragment.launch {
            // Shortening the trip needs the user's confirmation first
            if (days < 0) {
                if (!fragment.confirmDeleteLastDays(0 - days)) return@launch
            }
            fragment.viewModel.updateSummaryFetcher.load(
                UpdateSummaryArgs(
                    name,
                    startDate,
                    description,
                    isPublic,
                    days
                )
            )
        }
    }
}
