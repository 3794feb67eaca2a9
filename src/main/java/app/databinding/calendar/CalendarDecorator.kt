package app.databinding.calendar

import android.view.View
import com.savvi.rangedatepicker.CalendarCellDecorator
import java.util.Date

/** The date range picker's cell decorator; the cells keep the picker's own look. */
class CalendarDecorator : CalendarCellDecorator {
    override fun decorate(cellView: View, date: Date) {}
}
