/*
 * Binds a list of Poi items into RecyclerView rows, each showing an image, type icon, name and
 * straight-line distance from one fixed center Poi. The center's coordinates become a single
 * Location at construction, shared by every view holder, so each bind measures against the same
 * point. Holders install their click listener once on creation and keep the currently bound Poi,
 * which the listener reads when reporting clicks to the callback.
 */
package app.biz.map.poi

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TripUtils
import com.brivirel.app.base.ItemCallback
import app.databinding2.DestinationItemBinding
import com.bumptech.glide.Glide
import com.brivirel.app.R
import com.brivirel.app.network.Poi
import kotlin.math.roundToInt

class PoiListAdapter(
        private val centerPoi: Poi,
        private val pois: List<Poi>,
        private val onClickCallback: ItemCallback<Poi>
) : RecyclerView.Adapter<PoiListAdapter.PoiViewHolder>() {

    private val centerLocation: Location

    init {
        // The center Poi's lat and lng must both be non-null; a null throws here at construction,
        // before any row is bound.
        centerLocation = Location("center").apply { this.latitude = centerPoi.lat!!.toDouble(); this.longitude = centerPoi.lng!!.toDouble() }
    }

    override fun getItemCount(): Int = this.pois.size

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        val poi = this.pois[position]
        holder.poi = poi
        // Transition names are built from poi_id, so id 42 gives image_map_42, title_map_42 and
        // add_map_42, keeping shared-element names unique across rows.
        holder.binding.goNextImage.transitionName = "image_map_" + poi.poi_id
        holder.binding.labelText.transitionName = "title_map_" + poi.poi_id
        holder.binding.addDestinationButton.transitionName = "add_map_" + poi.poi_id
        Glide.with(holder.binding.goNextImage).load(poi.image_url).placeholder(R.drawable.img_placehold).centerCrop().into(holder.binding.goNextImage)
        // Uses the short type and the Chinese name when present, and falls back to the full type
        // and plain name when those are null.
        TripUtils.setPoiImage(holder.binding.typeButton, poi.poi_short_type ?: poi.poi_type)
        holder.binding.labelText.text = poi.poi_name_ch ?: poi.poi_name
        holder.binding.percentageText.visibility = View.GONE

        // distanceTo returns meters as a float, rounded before formatting, so 1234.6 becomes 1235;
        // a Poi lacking lat or lng throws here.
        val location = Location("b").apply { this.longitude = poi.lng!!.toDouble(); this.latitude = poi.lat!!.toDouble() }
        holder.binding.distanceText.text = TripUtils.formatDistance(location.distanceTo(holder.locationCenter).roundToInt())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        val binding: DestinationItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_go_next_poi, parent, false)
        return PoiViewHolder(binding, centerLocation, onClickCallback)
    }

    /**
     * poi is reassigned on every bind, so a recycled holder always reports the row it currently
     * shows.
     */
    class PoiViewHolder(val binding: DestinationItemBinding, val locationCenter: Location, val onClickCallback: ItemCallback<Poi>) : RecyclerView.ViewHolder(binding.root) {
        var poi: Poi? = null

        /**
         * One listener per holder, not per bind, serves both the add button and the whole card;
         * the callback tells them apart by the clicked view's id.
         */
        init {
            PoiClickListener(this).apply {
                binding.addDestinationButton.setOnClickListener(this)
                binding.itemCard.setOnClickListener(this)
            }
        }
    }
}
