package app.biz.main.coupon.util

import android.view.View

/**
 * A segment button reports its click with the SegmentData of the list it selects.
 */
class SegmentClickListener(private val type: Int, private val owner: CouponListAdapter.SegmentsViewHolder) : View.OnClickListener {
	override fun onClick(v: View) {
		owner.callback.onItemClick(v.id, SegmentData(type), v)
	}
}
