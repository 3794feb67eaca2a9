/*
 * Forwards a filter bar tap to ItemCallback with the view id and the holder's current data; the !!
 * needs bindData to have run first.
 */
package app.biz.main.coupon.util

import android.view.View

class SelectedFilterClickListener(val owner: CouponListAdapter.FilterViewHolder) : View.OnClickListener {

	override fun onClick(v: View) {
		owner.callback.onItemClick(v.id, owner.data!!, v)
	}



}
