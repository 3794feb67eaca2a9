// Stand-in for the range date picker library's CalendarCellView (com.savvi.rangedatepicker): one day of a month.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.widget.TextView;

public class CalendarCellView extends TextView {
    public CalendarCellView(Context context) {
        super(context);
    }
}
