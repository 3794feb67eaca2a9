/*
 * When clicked, passes the holder's bound POI type to the callback and ignores the view.
 */
package app.trip.detail.poi

import android.view.View

class SelectionClickListener(
        private val holder: PoiOptionAdapter.PoiOptionViewHolder,
        private val callback: (String) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) =
            holder.poiType!!.let(callback)
}
