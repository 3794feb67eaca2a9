/*
 * Observes the selected day index and writes its one-based label into the text view inside the
 * trip-day menu item's action view.
 */
package app.tripmap.ui

import android.view.Menu
import android.widget.TextView
import androidx.lifecycle.Observer
import com.brivirel.app.R
import com.brivirel.app.biz.main.trip_map.TripMapFragment

class DayTitleObserver(
    val fragment: TripMapFragment,
    val menu: Menu
) : Observer<Int> {
    override fun onChanged(value: Int) {
        val menuItem = menu.findItem(R.id.action_trip_day)
        val actionView = menuItem.actionView!!
        val textView = actionView.findViewById<TextView>(R.id.txt_trip_day_int)!!
        // Index 0 shows as day 1.
        textView.text = fragment.getString(R.string.formatter_xth_day, value + 1)
    }
}
