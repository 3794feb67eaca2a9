/*
 * Forwards a click to the item callback only while the holder's fab menu is expanded, passing the
 * clicked view's id, the action's data and the stored view.
 */
package app.trip.detail.poi

import android.view.View
import com.brivirel.app.base.ItemCallback

class TripActionClickListener(
    private val view: View,
    private val holder: TripDayActionViewHolder,
    private val actionListener: ItemCallback<Any>
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (holder.binding.fabMenu.isExpanded) {
            // Holder data must be a TripAction here, or the cast throws.
            val data = holder.data as TripAction
            actionListener.onItemClick(view.id, data.data, this.view)
        }
    }
}
