/*
 * On click, opens a titled MaterialDialog that lists one formatted entry per trip day. Picking an
 * entry is handed to DaySelectedCallback, which updates the fragment's selected day.
 */
package app.tripmap.ui

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.brivirel.app.R
import com.brivirel.app.biz.main.trip_map.TripMapFragment

class DayPickerClickListener(
    val fragment: TripMapFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.requireActivity()
        val materialDialog =
            MaterialDialog(activity).apply {
                title(R.string.view_trip_day)
            }
        // Titles come from position only, so the third day is labelled with 3. tripData must
        // already hold loaded data, or the !! calls throw.
        val dayTitles = fragment.tripViewModel.tripData.value!!.data!!.days.mapIndexed { index, _ ->
            fragment.getString(R.string.formatter_xth_day, index + 1)
        }
        // 設定選取時的 callback
        materialDialog.listItems(
            items = dayTitles,
            selection = DaySelectedCallback(materialDialog, this)
        )
        materialDialog.show()
    }
}
