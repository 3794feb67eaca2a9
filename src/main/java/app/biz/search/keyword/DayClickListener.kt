/*
 * Turns a day row's click into a callback carrying the holder's adapter position at the moment of
 * the click.
 */
package app.biz.search.keyword

import android.view.View

class DayClickListener(
        private val holder: TripDayAdapter.DayViewHolder,
        private val callback: (Int) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) {
        callback.invoke(holder.adapterPosition)
    }
}
