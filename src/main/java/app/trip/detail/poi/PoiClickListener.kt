/*
 * Forwards the clicked view's id, the holder's currently bound data and the view itself to the
 * item callback.
 */
package app.trip.detail.poi

import android.view.View
import com.brivirel.app.base.ItemCallback

class PoiClickListener(
        private val holder: SummaryViewHolder,
        private val callback: ItemCallback<Any>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val id = view.id
        val data = holder.data!!
        callback.onItemClick(id, data, view)
    }
}
