/*
 * Binds a Poi into a list row. Glide loads its image into a centre-cropped view with a
 * placeholder, and the row also shows the name, a time range, a colour bar and a type icon.
 * Transition names on the image frame and title are built from the POI's tpid. Four buttons each
 * report their own view id, the bound data and the view to one callback.
 */
package app.trip.detail.poi

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.databinding.TripUtils.getPoiColor
import com.brivirel.app.base.ItemCallback
import app.databinding2.AbstractImagePoiItemBinding
import com.bumptech.glide.Glide
import com.brivirel.app.R
import com.brivirel.app.network.Poi

class PoiViewHolder(
    val binding: AbstractImagePoiItemBinding,
    callback: ItemCallback<Any>
) : BaseItemViewHolder(binding.root, callback) {

    override fun bind(data: Any) {
        this.data = data
        val poi = data as Poi
        Glide.with(binding.imageView)
            .load(poi.poi_image_url)
            .placeholder(R.drawable.img_placehold)
            .centerCrop()
            .into(binding.imageView)
        val tpid = poi.tpid
        // For example, a tpid of 42 gives the names image_42 and title_42.
        ViewCompat.setTransitionName(binding.imageFrame, "image_" + tpid)
        binding.imageTitleText.text = poi.poi_name
        ViewCompat.setTransitionName(binding.imageTitleText, "title_" + tpid)
        binding.timeDurationText.text = poi.from_time.toString() + " ~ " + poi.to_time
        // Hidden only when both times are empty; if either one is set, the row stays visible.
        binding.timeDurationText.visibility = if (TextUtils.isEmpty(poi.from_time) && TextUtils.isEmpty(
                poi.to_time
            )
        ) View.GONE else View.VISIBLE
        val context = binding.root.context
        binding.lineView.setBackgroundColor(ContextCompat.getColor(context, getPoiColor(poi.poi_type)))
        // Only H, R and S set an icon; any other type leaves iconView as it was.
        when (poi.poi_type) {
            "H" -> binding.iconView.setImageResource(R.drawable.ic_hotel_mini)
            "R" -> binding.iconView.setImageResource(R.drawable.ic_restaurant_mini)
            "S" -> binding.iconView.setImageResource(R.drawable.icon_sight_mini)
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, callback: ItemCallback<Any>): PoiViewHolder {
            val binding = DataBindingUtil.inflate<AbstractImagePoiItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_trip_poi, parent, false
            )
            return PoiViewHolder(binding, callback)
        }
    }

    init {
        // Listeners are set once per holder and read data when clicked, so they see the latest
        // bound POI; a click before bind fails on data!!.
        binding.editButton.setOnClickListener { callback.onItemClick(it.id, data!!, it) }
        binding.deleteButton.setOnClickListener { callback.onItemClick(it.id, data!!, it) }
        binding.imageFrame.setOnClickListener { callback.onItemClick(it.id, data!!, it) }
        binding.mapButton.setOnClickListener { callback.onItemClick(it.id, data!!, it) }
    }
}
