/*
 * Renders one RecyclerView holding tab segments, a filter bar, coupon cards, an error row with
 * retry and an empty-state row, choosing each row's layout from the runtime class of its entry in
 * dataList. Each holder's bindData fills its binding. Clicks go to the shared ItemCallback,
 * through listeners set once at creation that read the holder's current data, or through a retry
 * listener rebuilt on each bind. The empty and error rows stretch to the list's bottom: once laid
 * out they measure the gap, raise their minimum height and post a rebind.
 */
package app.biz.main.coupon.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TripUtils
import com.brivirel.app.base.ItemCallback
import app.databinding2.ButtonTextBindingBase
import app.databinding2.CouponItemBindingBase
import app.databinding2.EmptyStateBindingBase
import app.databinding2.FilterBindingBase
import app.databinding2.TripTabsBindingBase
import com.bumptech.glide.Glide
import com.brivirel.app.R
import com.brivirel.app.biz.main.coupon.CouponFilterData

class CouponListAdapter(val callback: ItemCallback<Any>) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
	 * need to be distinct.
	 */
	private val segmentsViewType = 0
	private val filterViewType = 1
	private val couponViewType = 2
	private val emptyViewType = 3
	private val errorViewType = 4

	/**
	 * Read by position on every bind; callers that change it must call the matching notify method
	 * themselves, since the adapter never does.
	 */
	val dataList = ArrayList<Any>()

	override fun getItemCount(): Int {
		return dataList.size
	}

	/**
	 * Every holder built by onCreateViewHolder extends BaseViewHolder, so this cast holds.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as BaseViewHolder).bindData(dataList[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return when (viewType) {
			segmentsViewType -> {
				val binding = DataBindingUtil.inflate<TripTabsBindingBase>(
					inflater,
					R.layout.list_item_coupon_segments,
					parent,
					false
				)
				SegmentsViewHolder(binding, callback)
			}

			filterViewType -> {
				val binding = DataBindingUtil.inflate<FilterBindingBase>(
					inflater,
					R.layout.list_item_coupon_filter,
					parent,
					false
				)
				FilterViewHolder(binding, callback)
			}

			couponViewType -> {
				val binding = DataBindingUtil.inflate<CouponItemBindingBase>(
					inflater,
					R.layout.list_item_coupon,
					parent,
					false
				)
				CouponViewHolder(binding, callback)
			}

			// The factory inflates the binding and keeps parent, which the stretch logic measures
			// later.
			errorViewType -> {
				ErrorRetryViewHolder.create(inflater, parent, callback)
			}

			else -> {
				val binding = DataBindingUtil.inflate<EmptyStateBindingBase>(
					inflater,
					R.layout.list_item_coupon_empty,
					parent,
					false
				)
				EmptyViewHolder(binding, parent)
			}
		}
	}

	/**
	 * Anything that is not SegmentData, CouponFilterData, CardViewItemData or ErrorData gets the
	 * empty type, whose holder casts it to EmptyData, so entries must be one of those five types.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (dataList[position]) {
			is SegmentData -> segmentsViewType
			is CouponFilterData -> filterViewType
			is CardViewItemData<*> -> couponViewType
			is ErrorData -> errorViewType
			else -> emptyViewType
		}
	}

	class FilterViewHolder(
		val binding: FilterBindingBase,
		val callback: ItemCallback<Any>
	) : BaseViewHolder(binding.root) {

		init {
			// Attached once per holder; the listener reads owner.data at click time, so it follows
			// whichever item was bound last.
			binding.filterRoot.setOnClickListener(SelectedFilterClickListener(this))
		}

		override fun bindData(item: Any) {
			// The super call stores the item that the filter click listener passes on.
			super.bindData(item)
			val data = item as CouponFilterData
			binding.filterLabel.text =
				CouponFilterLabels.labelFor(binding.filterLabel.context, data)
		}
	}

	class ErrorRetryViewHolder(
		val binding: ButtonTextBindingBase,
		val parent: ViewGroup,
		val callback: ItemCallback<Any>
	) : BaseViewHolder(binding.root) {

		companion object Factory {

			fun create(
				layoutInflater: LayoutInflater,
				parent: ViewGroup,
				callback: ItemCallback<Any>
			): ErrorRetryViewHolder {
				val binding = DataBindingUtil.inflate<ButtonTextBindingBase>(
					layoutInflater,
					R.layout.list_item_error_retry,
					parent,
					false
				)
				return ErrorRetryViewHolder(binding, parent, callback)
			}
		}

		/**
		 * No super call here, so BaseViewHolder.data stays null; the retry listener carries its
		 * own ErrorData and is replaced on every bind.
		 */
		override fun bindData(item: Any) {
			val data = item as ErrorData
			binding.messageText.text = data.e.message
			binding.actionButton.setOnClickListener(ErrorRetryClickListener(this, data))

			itemView.let { itemView ->
				if (!ViewCompat.isLaidOut(itemView) || itemView.isLayoutRequested) {
					itemView.addOnLayoutChangeListener(ErrorLayoutChangeListener(this))
				} else {
					itemView.visibility = View.VISIBLE
					// Stretch the item down to the bottom of the list
					val remainingSpace = parent.height - itemView.bottom
					if (remainingSpace != 0) {
						itemView.minimumHeight = itemView.height + remainingSpace
						// RecyclerView rejects notifyItemChanged while it is computing a layout,
						// so the rebind is posted to run after this pass.
						parent.post(ErrorBindRunnable(this))
					}
				}
			}
		}
	}

	class EmptyViewHolder(
		val binding: EmptyStateBindingBase,
		val parent: ViewGroup
	) : BaseViewHolder(binding.root) {

		override fun bindData(item: Any) {
			super.bindData(item)
			val data = item as EmptyData
			binding.emptyText.text = data.msg

			itemView.let { itemView ->
				itemView.visibility = View.INVISIBLE
				if (!ViewCompat.isLaidOut(itemView) || itemView.isLayoutRequested) {
					itemView.addOnLayoutChangeListener(EmptyLayoutChangeListener(this))
				} else {
					itemView.visibility = View.VISIBLE
					// Stretch the item down to the bottom of the list
					val remainingSpace = parent.height - itemView.bottom
					if (remainingSpace != 0) {
						itemView.minimumHeight = itemView.height + remainingSpace
						parent.post(AdapterRefresher(this))
					}
				}
			}
		}
	}

	class CouponViewHolder(
		val binding: CouponItemBindingBase,
		val callback: ItemCallback<Any>
	) : BaseViewHolder(binding.root) {

		init {
			// The card and the add-destination button share one listener class, told apart by
			// index 0 and 1.
			binding.cardView.setOnClickListener(CouponCardClickListener(0, this))
			binding.btnAddDestination.setOnClickListener(CouponCardClickListener(1, this))
		}

		override fun bindData(item: Any) {
			super.bindData(item)
			val data = item as CardViewItemData<*>
			data.let {
				// data holds the inner payload here rather than the CardViewItemData wrapper the
				// other holders store.
				this.data = it.data
				// This cast requires every CardViewItemData in dataList to wrap a
				// CouponWithMinDistancePoi.
				val couponWithDistance = it.data as CouponWithMinDistancePoi
				// Names are keyed by poi_id, e.g. poi_id 42 gives "title_coupon_42" and
				// "image_coupon_42", so each card's transition views are distinct.
				binding.txtLabel.transitionName = "title_coupon_" + couponWithDistance.coupon.poi_id
				binding.imageCoupon.transitionName =
					"image_coupon_" + couponWithDistance.coupon.poi_id
				// Glide ties the request to this ImageView, so a recycled holder's earlier load is
				// replaced; the placeholder shows until the image arrives.
				Glide.with(binding.imageCoupon)
					.load(it.imageUrl)
					.centerCrop()
					.placeholder(R.drawable.img_placehold)
					.into(binding.imageCoupon)
				binding.txtLabel.text = it.title
				binding.txtDistance.setText(it.subTitle)
				binding.txtReason.setText(it.reason)
				binding.txtArea.setText(it.area)
				TripUtils.setPoiImage(binding.btnType, it.poiType)
			}
		}

	}

	class SegmentsViewHolder(
		val binding: TripTabsBindingBase,
		val callback: ItemCallback<Any>
	) : BaseViewHolder(binding.root) {

		init {
			// Tab indices 0, 1 and 2 match the type values checked in bindData.
			binding.tabMyTrip.setOnClickListener(SegmentClickListener(0, this))
			binding.tabRecommend.setOnClickListener(SegmentClickListener(1, this))
			binding.tabNearBy.setOnClickListener(SegmentClickListener(2, this))
		}

		override fun bindData(item: Any) {
			super.bindData(item)
			val data = item as SegmentData
			// Types 0 to 2 check exactly one tab; any other value leaves all three unchecked.
			binding.tabMyTrip.isChecked = data.type == 0
			binding.tabRecommend.isChecked = data.type == 1
			binding.tabNearBy.isChecked = data.type == 2
		}


	}

	abstract class BaseViewHolder(root: View) : RecyclerView.ViewHolder(root) {

		/**
		 * Set by bindData and read by click listeners.
		 */
		var data: Any? = null

		open fun bindData(item: Any) {
			this.data = item
		}
	}
}
