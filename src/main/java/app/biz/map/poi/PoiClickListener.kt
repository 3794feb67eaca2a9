/*
 * Forwards a click to the holder's callback with the view id, bound Poi and view.
 */
package app.biz.map.poi

import android.view.View

class PoiClickListener internal constructor(private val holder: PoiListAdapter.PoiViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        this.holder.onClickCallback.onItemClick(v.id, this.holder.poi!!, v)
    }
}
