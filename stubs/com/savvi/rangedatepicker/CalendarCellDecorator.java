// Stand-in for the range date picker library's CalendarCellDecorator (com.savvi.rangedatepicker).
package com.savvi.rangedatepicker;

import java.util.Date;

public interface CalendarCellDecorator {
    void decorate(CalendarCellView cellView, Date date);
}
