/*
 * Posted by EmptyLayoutChangeListener to rebind the stretched empty row at its adapter position
 * after layout finishes.
 */
package app.biz.main.coupon.util

import androidx.recyclerview.widget.RecyclerView

class EmptyLayoutRepostRunnable(val owner: EmptyLayoutChangeListener) : Runnable {
	override fun run() {
		val rv = owner.owner.parent as RecyclerView
		val adapter = rv.adapter
		adapter?.notifyItemChanged(owner.owner.adapterPosition)
	}

}
