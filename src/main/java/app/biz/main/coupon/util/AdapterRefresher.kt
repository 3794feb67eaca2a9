package app.biz.main.coupon.util

import androidx.recyclerview.widget.RecyclerView

class AdapterRefresher(
    val host: CouponListAdapter.EmptyViewHolder
) : Runnable {

    // Notifies the parent list's adapter about the holder's position.
    override fun run() {
        // The cast throws if the holder has no parent or one that is not a RecyclerView.
        val parent = (host.parent as RecyclerView)
        parent.adapter?.notifyItemChanged(host.adapterPosition)
    }
}
