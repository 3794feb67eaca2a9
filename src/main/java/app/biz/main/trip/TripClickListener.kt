/*
 * Passes the holder's current trip to its callback; does nothing when null.
 */
package app.biz.main.trip

import android.view.View

class TripClickListener(val holder: TripViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.trip?.apply {
            holder.callback(this)
        }
    }
}
