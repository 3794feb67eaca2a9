package app.trip.detail.poi

import android.view.View
import app.databinding.callback.ItemCallback

class TripActionClickListener(
    private val view: View,
    private val holder: TripDayActionViewHolder,
    private val actionListener: ItemCallback
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Clicks are ignored while collapsed; the constructor view is passed, not the clicked one.
        if (holder.binding.floatAction.isExpanded) {
            val data = holder.data as TripAction
            actionListener.onActionClick(view.id, data.data, this.view)
        }
    }
}
