/*
 * Binds one Poi into a reusable list row. bind fills in the name, the time range, the from–to pair
 * and the cost, then picks a small and a large icon by the poi's type. The companion create
 * inflates the row layout and builds the holder, whose edit and delete buttons report through the
 * callback given at construction.
 */
package app.trip.detail.poi

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brivirel.app.base.ItemCallback
import app.databinding2.AbstractPoiItemBinding
import com.brivirel.app.R
import com.brivirel.app.network.Poi

class OtherEventViewHolder(val binding: AbstractPoiItemBinding, callback: ItemCallback<Any>) :
    BaseItemViewHolder(binding.root, callback) {

    /**
     * The listeners are set once per holder rather than on each bind. The callback tells the
     * buttons apart by view id.
     */
    init {
        binding.editButton.setOnClickListener(ItemButtonClickListener(ItemButtonClickListener.EDIT, this, callback))
        binding.deleteButton.setOnClickListener(ItemButtonClickListener(ItemButtonClickListener.DELETE, this, callback))
    }

    /**
     * Rows are reused across items, so every view that one poi may change has to be set again
     * here; data must be a Poi or the cast throws.
     */
    override fun bind(data: Any) {
        super.bind(data)
        val poi = data as Poi

        binding.lineNameText.text = poi.poi_name

        binding.durationText.text = "${poi.from_time} ~ ${poi.to_time}"
        // The row shows when either end is non-empty, e.g. from_time "09:00" with an empty to_time
        // still shows "09:00 ~ ", and it hides only when both ends are empty or null.
        binding.durationText.visibility =
            if (!TextUtils.isEmpty(poi.from_time) || !TextUtils.isEmpty(poi.to_time)) View.VISIBLE else View.GONE
        binding.fromToText.text = "${poi.share_col_1} ~ ${poi.share_col_2}"
        binding.fromToText.visibility =
            if (!TextUtils.isEmpty(poi.share_col_1) || !TextUtils.isEmpty(poi.share_col_2)) View.VISIBLE else View.GONE

        // Hidden first so that a cost shown for an earlier poi in this recycled row does not
        // linger when this poi has no cost.
        binding.costText.visibility = View.GONE
        if (!TextUtils.isEmpty(poi.poi_cost)) {
            // The currency comes before the amount, e.g. poi_currency "JPY" with poi_cost "1200"
            // shows "JPY 1200".
            binding.costText.text = "${poi.poi_currency} ${poi.poi_cost}"
            binding.costText.visibility = View.VISIBLE
        }

        binding.fromToText.visibility =
            if (!TextUtils.isEmpty(poi.share_col_1) || !TextUtils.isEmpty(poi.share_col_2)) View.VISIBLE else View.GONE

        // A type not listed here leaves both images as the last bind in this row set them.
        when (poi.poi_type) {
            Poi.AIRPORT -> {
                binding.iconView.setImageResource(R.drawable.icon_transportation_plane)
                binding.imageView.setImageResource(R.drawable.icon_transportation_plane_big)
            }
            Poi.BUS -> {
                binding.iconView.setImageResource(R.drawable.icon_transportation_bus)
                binding.imageView.setImageResource(R.drawable.icon_transport_bus_big)
            }
            Poi.MRT -> {
                binding.iconView.setImageResource(R.drawable.icon_transportation_subway)
                binding.imageView.setImageResource(R.drawable.icon_transport_subway_big)
            }
            Poi.TAXI -> {
                binding.iconView.setImageResource(R.drawable.icon_transportation_taxi)
                binding.imageView.setImageResource(R.drawable.icon_transport_taxi_big)
            }
            Poi.WALK -> {
                binding.iconView.setImageResource(R.drawable.icon_transportation_walk)
                binding.imageView.setImageResource(R.drawable.icon_transport_walk_big)
            }
            Poi.TRAIN -> {
                binding.iconView.setImageResource(R.drawable.icon_transportation_train)
                binding.imageView.setImageResource(R.drawable.icon_transport_train_big)
            }
            Poi.OTHERS -> {
                binding.iconView.setImageResource(R.drawable.icon_transportation_other)
                binding.imageView.setImageResource(R.drawable.icon_transport_other_big)
            }
            Poi.EVENT -> {
                binding.iconView.setImageResource(R.drawable.icon_event)
                binding.imageView.setImageResource(R.drawable.icon_event_big)
            }
        }
    }

    companion object {
        /**
         * Inflates without attaching to parent, since the RecyclerView adds the row itself when it
         * lays it out.
         */
        fun create(parent: ViewGroup, callback: ItemCallback<Any>): OtherEventViewHolder {
            val binding: AbstractPoiItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_trip_other_event, parent, false
            )
            return OtherEventViewHolder(binding, callback)
        }
    }
}
