/*
 * Copies the edit form into the fragment's poi and passes it to vmAction.load. If the title is
 * empty, it instead shows a toast that names the title field by its hint.
 */
package app.trip.detail.poi

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.databinding2.ProcessFormBinding
import com.brivirel.app.R
import com.brivirel.app.biz.main.trip.detail.PoiEditFragment
import kotlin.math.roundToInt

class SavePoiClickListener(private val fragment: PoiEditFragment, private val binding: ProcessFormBinding, private val mode: String) : View.OnClickListener {

    override fun onClick(view: View) {
        val poi = fragment.poi

        poi.poi_name = binding.titleInput.text.toString()
        // The check runs after poi_name has been assigned, so an empty title still overwrites the
        // stored name before the toast appears.
        if (!TextUtils.isEmpty(fragment.poi.poi_name)) {
            poi.share_col_1 = binding.startStopInput.text.toString()
            poi.share_col_2 = binding.endStopInput.text.toString()
            poi.from_time = binding.startTimeText.text.toString()
            poi.to_time = binding.endTimeText.text.toString()
            poi.poi_currency = binding.currencyText.text.toString()
            poi.note = binding.notesInput.text.toString()
            poi.poi_cost = binding.budgetInput.text.toString()
            // trip_cost is exchange_rate times poi_cost, rounded. An unparsable rate counts as 1.0
            // and an unparsable cost as 0.0. For example, rate 1.5 and cost 10.5 give 15.75, which
            // rounds to 16.
            poi.trip_cost = ((fragment.poi.exchange_rate?.toDoubleOrNull() ?: 1.0) * (fragment.poi.poi_cost?.toDoubleOrNull() ?: 0.0)).roundToInt()

            if (mode == "insert") {
                val day = fragment.tripViewModel.findDayById(fragment.poi.tdid)
                // An inserted poi goes after the day's existing pois, so three existing pois give
                // seq 3. If the day is not found, seq becomes null.
                poi.seq = day?.pois?.size
            }

            fragment.vmAction.load(fragment.poi)
        } else {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.valid_poi_name_empty_formatter, binding.titleInput.hint), Toast.LENGTH_LONG).show()
        }
    }

}
