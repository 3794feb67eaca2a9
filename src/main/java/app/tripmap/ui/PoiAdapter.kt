/*
 * RecyclerView adapter over a fixed POI list, where each row shows the POI's image, type icon and
 * name. Each view holder routes clicks through PoiItemClickListener to the supplied ItemCallback.
 * onBindViewHolder stores the POI on the holder, and the click listener later reads it from there.
 */
package app.tripmap.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TripUtils
import com.brivirel.app.base.ItemCallback
import com.bumptech.glide.Glide
import app.databinding2.DestinationItemBinding
import com.brivirel.app.R
import com.brivirel.app.network.Poi

class PoiAdapter(
    val pois: List<Poi>,
    val onClickCallback: ItemCallback<Poi>
) : RecyclerView.Adapter<PoiAdapter.PoiViewHolder>() {
    override fun getItemCount(): Int {
        return pois.size
    }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        val poi = pois[position]
        // Stored so click handling can find this row's POI after binding. Rebinding a recycled
        // holder replaces it.
        holder.poi = poi
        // load the POI image into the item's image view
        Glide.with(holder.binding.goNextImage)
            .load(poi.poi_image_url)
            .placeholder(R.drawable.img_placehold)
            .centerCrop().into(holder.binding.goNextImage)

        // The short type is preferred, and the full type is the fallback when the short type is
        // null.
        TripUtils.setPoiImage(
            holder.binding.typeButton,
            poi.poi_short_type ?: poi.poi_type
        )

        // setPoiName
        holder.binding.labelText.text = poi.poi_name_ch ?: poi.poi_name
        // The percentage, distance and add-destination views of the shared item layout are hidden
        // for every row here.
        holder.binding.percentageText.visibility = View.GONE
        holder.binding.distanceText.visibility = View.GONE
        holder.binding.addDestinationButton.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        val binding: DestinationItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_go_next_poi,
                parent,
                false
            )
        return PoiViewHolder(binding, onClickCallback)
    }

    class PoiViewHolder(
        val binding: DestinationItemBinding,
        val onClickCallback: ItemCallback<Poi>
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the holder is first bound.
         */
        var poi: Poi? = null

        init {
            val itemClickListener =
                PoiItemClickListener(this)

            binding.addDestinationButton
                .setOnClickListener(itemClickListener)
            binding.goNextImage
                .setOnClickListener(itemClickListener)
        }
    }
}
