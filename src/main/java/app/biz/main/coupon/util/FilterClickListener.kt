/*
 * Forwards a filter row click to the callback with the clicked view's id, the holder's currently
 * bound filter and the view itself.
 */
package app.biz.main.coupon.util

import android.view.View
import com.brivirel.app.base.ItemCallback
import com.brivirel.app.biz.main.coupon.CouponFilterData

class FilterClickListener(
    private val holder: CouponFilterAdapter.SelectorViewHolder,
    private val callback: ItemCallback<CouponFilterData>
) : View.OnClickListener {

    override fun onClick(view: View) {
        callback.onItemClick(view.id, holder.data, view)
    }
}
