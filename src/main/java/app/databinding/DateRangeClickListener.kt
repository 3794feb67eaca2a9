/*
 * Opens a range-picking calendar dialog when either of two date fields is tapped, and writes the
 * chosen range back into both fields. The fields' current text is parsed with the yyyy/MM/dd
 * format from TripUtils. Empty fields become today and six days later. The parsed dates seed the
 * calendar's preselected range and set its scroll window. The positive button formats the first
 * and last selected dates with that same format, so reading and writing must keep sharing
 * TripUtils.
 */
package app.databinding

import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.databinding.calendar.CalendarDecorator
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.savvi.rangedatepicker.CalendarPickerView
import com.brivirel.app.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateRangeClickListener(val startDateView: TextView, val endDateView: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val startDateStr = startDateView.text.toString()
        val endDateStr = endDateView.text.toString()

        val defaultStartDate = Date()
        // An empty end field defaults to six days after the start: a seven-day span counting both
        // ends.
        val defaultEndDate = Date(defaultStartDate.time + DateUtils.DAY_IN_MILLIS * 6)

        val startDate = if (TextUtils.isEmpty(startDateStr)) defaultStartDate else TripUtils.parseDate(startDateStr)
        val endDate = if (TextUtils.isEmpty(endDateStr)) defaultEndDate else TripUtils.parseDate(endDateStr)

        val layout = LayoutInflater.from(startDateView.context)
            .inflate(R.layout.dialog_calendar_picker, null) as CalendarPickerView
        val calendar = Calendar.getInstance()

        // The scrollable window runs from one year before the start date to one year after the end
        // date, so both preselected dates always lie inside it.
        calendar.time = startDate
        calendar.add(Calendar.YEAR, -1)
        val minDate = calendar.time

        calendar.time = endDate
        calendar.add(Calendar.YEAR, 1)
        val maxDate = calendar.time

        layout.setDecorators(listOf(CalendarDecorator()))
        layout.init(minDate, maxDate, SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
            .inMode(CalendarPickerView.SelectionMode.RANGE)
        // In RANGE mode, selecting the start and then the end marks both ends of the span.
        layout.selectDate(startDate)
        layout.selectDate(endDate)

        val dialog = MaterialDialog(startDateView.context)
        dialog.customView(view = layout)
        dialog.title(R.string.select_date_range)

        dialog.positiveButton {
            val s = layout.selectedDates.first()
            val e = layout.selectedDates.last()
            startDateView.text = TripUtils.formatDate(s)
            endDateView.text = TripUtils.formatDate(e)
        }
        dialog.negativeButton {}
        dialog.show()
    }
}
