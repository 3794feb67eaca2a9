/*
 * Waits for an error row's finished layout, then shows it and stretches it to the list's bottom,
 * posting a rebind if it grew.
 */
package app.biz.main.coupon.util

import android.view.View

class ErrorLayoutChangeListener(val owner: CouponListAdapter.ErrorRetryViewHolder) :
	View.OnLayoutChangeListener {
	override fun onLayoutChange(
		view: View,
		left: Int,
		top: Int,
		right: Int,
		bottom: Int,
		oldLeft: Int,
		oldTop: Int,
		oldRight: Int,
		oldBottom: Int
	) {
		// Removed first so this runs once per registration, not on every later layout.
		view.removeOnLayoutChangeListener(this)
		val itemView = owner.itemView
		itemView.visibility = View.VISIBLE
		val remainingSpace = owner.parent.height - itemView.bottom
		if (remainingSpace != 0) {
			itemView.minimumHeight = itemView.height + remainingSpace
			owner.parent.post(ErrorLayoutRepostRunnable(this))
		}
	}


}
