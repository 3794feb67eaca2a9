/*
 * Checks the trip form when its button is clicked and passes the values to
 * CreateTripViewModel.createTrip. Each check stops at the first failure with a long toast, so
 * later fields are not read. The day count worked out here is computed again in the view model.
 */
package app.biz.main.trip.create

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.brivirel.app.R
import app.databinding.TripUtils
import app.databinding2.TripFormBindingBase
import com.brivirel.app.biz.main.trip.create.CreateTripFragment

class CreateTripClickListener(
    private val fragment: CreateTripFragment,
    private val binding: TripFormBindingBase,
    private val viewModel: CreateTripViewModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        val title = binding.tripNameInput.text.toString()
        // A title made only of spaces is not empty and passes this check.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(fragment.requireContext(), R.string.valid_trip_title_empty,
                Toast.LENGTH_LONG).show()
            return
        }

        val startDate = binding.startDateText.text.toString()
        if (TextUtils.isEmpty(startDate)) {
            Toast.makeText(fragment.requireContext(),
                R.string.valid_start_date_empty, Toast.LENGTH_LONG).show()
            return
        }
        val endDate = binding.endDateText.text.toString()
        if (TextUtils.isEmpty(endDate)) {
            Toast.makeText(fragment.requireContext(), R.string.valid_end_date_empty,
                Toast.LENGTH_LONG).show()
            return
        }

        val desc = binding.descInput.text.toString()
        val isPublic = binding.publicSwitch.isChecked

        val startTime = TripUtils.parseDate(startDate)
        val endTime = TripUtils.parseDate(endDate)
        val msDiff = endTime.time - startTime.time
        // Counts days inclusively: an end two days after the start gives 2 + 1 = 3, the same day
        // gives 1, and an end one day earlier gives -1 + 1 = 0, which the check below rejects.
        val numDays = (msDiff / 1000 / 60 / 60 / 24) + 1
        if (numDays.toInt() < 1) {
            Toast.makeText(fragment.requireContext(), R.string.valid_start_date_end_date,
                Toast.LENGTH_LONG).show()
            return
        }

        viewModel.createTrip(
            title,
            startDate,
            endDate,
            desc,
            isPublic
        )
    }

}
