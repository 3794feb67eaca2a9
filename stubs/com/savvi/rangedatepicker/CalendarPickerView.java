// Stand-in for the savvi range date picker, which no registry serves: the framework's
// CalendarView shows the months, and taps select a range. Only the members that the app calls.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarPickerView extends CalendarView {
    public enum SelectionMode { SINGLE, MULTIPLE, RANGE }

    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private final List<Date> selected = new ArrayList<>();
    private List<CalendarCellDecorator> decorators = Collections.emptyList();

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnDateChangeListener((view, year, month, day) ->
                selectDate(new GregorianCalendar(year, month, day).getTime()));
    }

    public FluentInitializer init(Date minDate, Date maxDate, DateFormat monthNameFormat) {
        setMinDate(minDate.getTime());
        setMaxDate(maxDate.getTime());
        selected.clear();
        return new FluentInitializer();
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            selected.clear();
            return this;
        }
    }

    /** In RANGE mode a third date starts a new range. */
    public boolean selectDate(Date date) {
        Date day = startOfDay(date);
        if (selectionMode != SelectionMode.MULTIPLE && (selectionMode == SelectionMode.SINGLE || selected.size() >= 2)) {
            selected.clear();
        }
        selected.add(day);
        Collections.sort(selected);
        setDate(day.getTime(), false, true);
        return true;
    }

    /** Every day of the range in RANGE mode, else the dates picked. */
    public List<Date> getSelectedDates() {
        if (selectionMode != SelectionMode.RANGE || selected.size() < 2) return new ArrayList<>(selected);
        List<Date> days = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(selected.get(0));
        while (!cal.getTime().after(selected.get(selected.size() - 1))) {
            days.add(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Kept for the app's call; the framework's month view has no cells to hand them. */
    public void setDecorators(List<CalendarCellDecorator> decorators) {
        this.decorators = decorators;
    }

    private static Date startOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}
