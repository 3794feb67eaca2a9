package app.databinding

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.databinding.calendar.CalendarDecorator
import b.C.ta
import c.a.a.e_2
import com.savvi.rangedatepicker.CalendarPickerView
import com.brivirel.app.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One instance serves both fields, so tapping either one opens the same range dialog.
 */
class DateRangeClickListener(val startDateView: TextView, val endDateView: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val startDateStr = startDateView.text.toString()
        val endDateStr = endDateView.text.toString()

        val defaultStartDate = Date()
        // 86400000 ms is one day, so an empty end field defaults to six days after the start: a
        // seven-day span counting both ends.
        val defaultEndDate = Date(defaultStartDate.time + 86400000 * 6)

        // Non-empty text must be in the yyyy/MM/dd form that TripUtils.parseDate reads.
        val startDate = if (TextUtils.isEmpty(startDateStr)) defaultStartDate else TripUtils.parseDate(startDateStr)
        val endDate = if (TextUtils.isEmpty(endDateStr)) defaultEndDate else TripUtils.parseDate(endDateStr)

        val layout = LayoutInflater.from(startDateView.context)
            .inflate(R.layout.dialog_calendar_picker, null) as CalendarPickerView
        val calendar = Calendar.getInstance()

        // The selectable window runs from one year before the start to one year after the end, so
        // both preselected dates always fall inside it.
        calendar.time = startDate
        calendar.add(Calendar.YEAR, -1)
        val minDate = calendar.time

        calendar.time = endDate
        calendar.add(Calendar.YEAR, 1)
        val maxDate = calendar.time

        layout.setDecorators(e.b.a.c_2.a(CalendarDecorator()))
        layout.a(minDate, maxDate, SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
        // switch the picker to range selection and revalidate it
        layout.ab = CalendarPickerView.j_2.RANGE
        CalendarPickerView.r(layout)
        layout.b(startDate)
        layout.b(endDate)

        val dialog = e_2(startDateView.context, null, 2)
        ta.a(dialog, null, layout, false, false, false, 29)
        e_2.a(dialog, R.string.select_date_range, null as String?, 2)

        e_2.c(dialog, null, null, {
            // The first and last selected days become start and end. A single selected day puts
            // the same date in both fields.
            val s = layout.selectedDates.first()
            val e = layout.selectedDates.last()
            startDateView.text = TripUtils.formatDate(s)
            endDateView.text = TripUtils.formatDate(e)
        }, 3)
        e_2.b(dialog, null, null, {}, 3)
        dialog.show()
    }
}
