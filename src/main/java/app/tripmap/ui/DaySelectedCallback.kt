package app.tripmap.ui

import com.afollestad.materialdialogs.MaterialDialog
import com.brivirel.app.biz.main.trip_map.TripMapFragment

class DaySelectedCallback(
    val dialog: MaterialDialog,
    val picker: DayPickerClickListener
) : (MaterialDialog, Int, CharSequence) -> Unit {
    /**
     * index is the zero-based list position, matching the day index used for titles.
     */
    override fun invoke(materialDialog: MaterialDialog, index: Int, s: CharSequence) {
        TripMapFragment.getSelectedDayIndex(picker.fragment).value = index
        picker.fragment.requireActivity().invalidateOptionsMenu()
    }
}
