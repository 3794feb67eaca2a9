/*
 * Sends a retry tap to the shared ItemCallback with the view id and the ErrorData captured at bind
 * time.
 */
package app.biz.main.coupon.util

import android.view.View

class ErrorRetryClickListener(val owner: CouponListAdapter.ErrorRetryViewHolder, val item: ErrorData) : View.OnClickListener {
	override fun onClick(v: View) {
		owner.callback.onItemClick(v.id, item, v)
	}

}
