// Stand-in for the range date picker library's CalendarPickerView (com.savvi.rangedatepicker): a scrolling
// list of months whose days are tapped to select one date, several, or a range; only the members the app calls.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarPickerView extends ScrollView {

    public enum SelectionMode {
        SINGLE, MULTIPLE, RANGE
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            selected.clear();
            refresh();
            return this;
        }
    }

    private final LinearLayout months;
    private final List<CalendarCellView> cells = new ArrayList<>();
    private final List<Date> selected = new ArrayList<>();
    private List<CalendarCellDecorator> decorators = new ArrayList<>();
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private Date minDate;
    private Date maxDate;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        months = new LinearLayout(context);
        months.setOrientation(LinearLayout.VERTICAL);
        addView(months, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the months from minDate up to maxDate; maxDate itself cannot be selected. */
    public FluentInitializer init(Date minDate, Date maxDate, SimpleDateFormat monthNameFormat) {
        this.minDate = dayOf(minDate);
        this.maxDate = dayOf(maxDate);
        selected.clear();
        selectionMode = SelectionMode.SINGLE;
        months.removeAllViews();
        cells.clear();
        Calendar month = Calendar.getInstance();
        month.setTime(this.minDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (month.getTime().before(this.maxDate)) {
            TextView title = new TextView(getContext());
            title.setText(monthNameFormat.format(month.getTime()));
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 8);
            months.addView(title);
            addMonth((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        refresh();
        return new FluentInitializer();
    }

    private void addMonth(Calendar day) {
        int monthIndex = day.get(Calendar.MONTH);
        int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        LinearLayout row = newRow();
        for (int i = 0; i < offset; i++) row.addView(new View(getContext()), cellParams());
        while (day.get(Calendar.MONTH) == monthIndex) {
            if (row.getChildCount() == 7) row = newRow();
            final Date date = day.getTime();
            CalendarCellView cell = new CalendarCellView(getContext());
            cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 16, 0, 16);
            cell.setTag(date);
            boolean selectable = !date.before(minDate) && date.before(maxDate);
            cell.setEnabled(selectable);
            if (selectable) cell.setOnClickListener(v -> {
                select(date);
                refresh();
            });
            cells.add(cell);
            row.addView(cell, cellParams());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        while (row.getChildCount() < 7) row.addView(new View(getContext()), cellParams());
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        months.addView(row);
        return row;
    }

    private static LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
    }

    /** Selects the day of date as a tap would; false when it lies outside the shown range. */
    public boolean selectDate(Date date) {
        Date day = dayOf(date);
        if (minDate == null || day.before(minDate) || !day.before(maxDate)) return false;
        select(day);
        refresh();
        return true;
    }

    private void select(Date day) {
        switch (selectionMode) {
            case SINGLE:
                selected.clear();
                selected.add(day);
                break;
            case MULTIPLE:
                if (!selected.remove(day)) selected.add(day);
                break;
            case RANGE:
                // A third tap, or a tap before the start, begins a new range.
                if (selected.size() > 1 || (selected.size() == 1 && day.before(selected.get(0)))) selected.clear();
                selected.add(day);
                break;
        }
    }

    /** The selected days in order; in range mode every day from the start to the end. */
    public List<Date> getSelectedDates() {
        List<Date> dates = new ArrayList<>();
        if (selectionMode == SelectionMode.RANGE && selected.size() == 2) {
            Calendar day = Calendar.getInstance();
            day.setTime(selected.get(0));
            while (!day.getTime().after(selected.get(1))) {
                dates.add(day.getTime());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            return dates;
        }
        dates.addAll(selected);
        Collections.sort(dates);
        return dates;
    }

    public void setDecorators(List<CalendarCellDecorator> decorators) {
        this.decorators = decorators;
        refresh();
    }

    private void refresh() {
        List<Date> chosen = getSelectedDates();
        for (CalendarCellView cell : cells) {
            Date date = (Date) cell.getTag();
            boolean on = chosen.contains(date);
            boolean end = selected.contains(date);
            cell.setSelected(on);
            cell.setBackgroundColor(on ? (end ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0xBB, 0xDE, 0xFB)) : Color.TRANSPARENT);
            cell.setTextColor(!cell.isEnabled() ? Color.LTGRAY : (on && end ? Color.WHITE : Color.BLACK));
            for (CalendarCellDecorator decorator : decorators) decorator.decorate(cell, date);
        }
    }

    private static Date dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
