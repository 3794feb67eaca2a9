/*
 * Forwards a click to the holder's callback with the clicked view's id, the row's bound POI and
 * the view itself.
 */
package app.tripmap.ui

import android.view.View
import app.tripmap.ui.PoiAdapter.PoiViewHolder

class PoiItemClickListener(
    val holder: PoiViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val onClickCallback = holder.onClickCallback
        val id = v!!.id
        val poi = holder.poi!!
        onClickCallback.onItemClick(id, poi, v)
    }
}
