/*
 * Stores the picked day index in the fragment's selectedDayIndex, then invalidates the options
 * menu so it is rebuilt.
 */
package app.tripmap.ui

import com.afollestad.materialdialogs.MaterialDialog

class DaySelectedCallback(
    val dialog: MaterialDialog,
    val picker: DayPickerClickListener
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(materialDialog: MaterialDialog, index: Int, s: CharSequence) {
        picker.fragment.selectedDayIndex.value = index
        picker.fragment.requireActivity().invalidateOptionsMenu()
    }
}
