/*
 * Shows a 24-hour time picker for a text field and writes the picked time back as HH:mm through
 * TripUtils.timeFormat, starting from the field's current time when it has one.
 */
package app.databinding

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.timePicker
import java.util.Calendar

class TimePickerClickListener(val textView: TextView) : View.OnClickListener  {

    override fun onClick(v: View?) {
        val calendar = Calendar.getInstance()

        val timeStr = (v as TextView).text.toString()
        if (!TextUtils.isEmpty(timeStr)) {
            // Parsing uses the same HH:mm format the callback writes, so a previously picked value
            // round-trips.
            calendar.time = TripUtils.timeFormat.parse(timeStr)
        }

        MaterialDialog(textView.context).apply {
            val callback = { dialog: MaterialDialog, datetime: Calendar ->
                textView.text = TripUtils.timeFormat.format(datetime.time)
            }
            timePicker(currentTime = calendar, show24HoursView = true, timeCallback = callback)
            show()
        }
    }
}
