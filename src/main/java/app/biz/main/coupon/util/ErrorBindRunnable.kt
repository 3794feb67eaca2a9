/*
 * Posted from the error row's bind to rebind that row at its adapter position once the current
 * layout pass ends.
 */
package app.biz.main.coupon.util

import androidx.recyclerview.widget.RecyclerView

class ErrorBindRunnable(val owner: CouponListAdapter.ErrorRetryViewHolder) : Runnable {
	override fun run() {
		val rv = owner.parent as RecyclerView
		val adapter = rv.adapter
		adapter?.notifyItemChanged(owner.adapterPosition)
	}

}
