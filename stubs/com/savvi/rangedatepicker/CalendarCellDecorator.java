// Stand-in for the savvi range date picker's cell decorator type (see CalendarPickerView).
package com.savvi.rangedatepicker;

import android.view.View;
import java.util.Date;

public interface CalendarCellDecorator {
    void decorate(View cellView, Date date);
}
