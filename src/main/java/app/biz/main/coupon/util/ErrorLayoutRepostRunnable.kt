/*
 * Posted by ErrorLayoutChangeListener to rebind the stretched error row at its adapter position
 * after layout finishes.
 */
package app.biz.main.coupon.util

import androidx.recyclerview.widget.RecyclerView

class ErrorLayoutRepostRunnable(val owner: ErrorLayoutChangeListener) : Runnable {
	override fun run() {
		val rv = owner.owner.parent as RecyclerView
		val adapter = rv.adapter
		adapter?.notifyItemChanged(owner.owner.adapterPosition)
	}

}
