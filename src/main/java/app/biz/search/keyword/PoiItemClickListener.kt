/*
 * Forwards a row click to the holder's callback with the clicked view's id, the bound Poi and the
 * view.
 */
package app.biz.search.keyword

import android.view.View

class PoiItemClickListener(val viewHolder: PoiViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        viewHolder.onClickCallback.onItemClick(view!!.id, viewHolder.poi!!, view)
    }
}
