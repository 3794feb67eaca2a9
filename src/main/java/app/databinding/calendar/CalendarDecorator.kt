package app.databinding.calendar

import com.savvi.rangedatepicker.CalendarCellDecorator
import com.savvi.rangedatepicker.CalendarCellView
import java.util.Date

/**
 * Cell decorator of the date range dialog; the picker's own colours are kept as they are.
 */
class CalendarDecorator : CalendarCellDecorator {
    override fun decorate(cellView: CalendarCellView, date: Date) {
    }
}
