package app.databinding

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import b.C.ta
import c.a.a.c.b_2
import c.a.a.c.c_2
import c.a.a.c.d_2
import c.a.a.e_2
import java.util.Calendar

class TimePickerClickListener(val textView: TextView) : View.OnClickListener  {

    override fun onClick(v: View?) {
        val calendar = Calendar.getInstance()

        // Reads the clicked view rather than textView. bindTimePicker attaches this listener to
        // the same view, so both hold the same text.
        val timeStr = (v as TextView).text.toString()
        // Empty text leaves the picker at the current time.
        if (!TextUtils.isEmpty(timeStr)) {
            calendar.time = TripUtils.timeFormat.parse(timeStr)
        }

        e_2(textView.context, null, 2).apply {
            val callback = { dialog: e_2, datetime: Calendar ->
                textView.text = TripUtils.timeFormat.format(datetime.time)
            }
            val isLandscape = o.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            ta.a(this, b_2.md_datetime_picker_time, null, false, true, isLandscape, 6)
            val picker = ta.b(this)
            picker.run {
                // The 24-hour view matches the "HH:mm" format used to parse and write the text.
                setIs24HourView(true)
                // TimePicker.hour and minute exist only from API 23. currentHour and currentMinute
                // are the older setters for the same values.
                if (ta.d()) {
                    hour = calendar[Calendar.HOUR_OF_DAY]
                } else {
                    currentHour = calendar[Calendar.HOUR_OF_DAY]
                }
                if (ta.d()) {
                    minute = calendar[Calendar.MINUTE]
                } else {
                    currentMinute = calendar[Calendar.MINUTE]
                }
            }
            picker.setOnTimeChangedListener(c_2(picker, this, true, calendar, false))
            e_2.c(this, android.R.string.ok, null, d_2(this, callback), 2)
            e_2.b(this, android.R.string.cancel, null, null, 6)
            show()
        }
    }
}
