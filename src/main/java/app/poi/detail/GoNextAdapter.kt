/*
 * Shows the POI packs of a GoNext.Response as RecyclerView cards and passes taps to an
 * ItemCallback. Rows are read from resp.pois by position, so whoever replaces resp must also call
 * a notify method to keep the item count and the rows consistent. Each view holder remembers the
 * pack it last bound, and one click listener per holder reads that pack when the card or its add
 * button is tapped.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.app.R
import app.databinding.TripUtils
import com.brivirel.app.base.ItemCallback
import app.databinding2.DestinationItemBinding
import com.bumptech.glide.Glide
import com.brivirel.app.network.GoNext

class GoNextAdapter(
    var resp: GoNext.Response = GoNext.Response(
        ArrayList(),
        true
    ),
    private val onClickCallback: ItemCallback<GoNext.PoiPack>
) : RecyclerView.Adapter<GoNextAdapter.GoNextViewHolder>() {
    class GoNextViewHolder(
        val binding: DestinationItemBinding,
        val onClickCallback: ItemCallback<GoNext.PoiPack>
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned on every bind; the click listener dereferences it with !!, so it must be set
         * before the views can be clicked.
         */
        var pack: GoNext.PoiPack? = null

        init {
            // One listener serves both views; the callback tells them apart by the clicked view's
            // id.
            val listener = GoNextClickListener(this)
            binding.addDestinationButton.setOnClickListener(listener)
            binding.itemCard.setOnClickListener(listener)
        }
    }

    override fun getItemCount(): Int {
        return resp.pois.size
    }

    override fun onBindViewHolder(holder: GoNextViewHolder, position: Int) {
        val pack = resp.pois[position]
        holder.pack = pack
        Glide.with(holder.binding.goNextImage)
            .load(pack.poi.image_url)
            .placeholder(R.drawable.img_placehold)
            .centerCrop()
            .into(holder.binding.goNextImage)

        // Shared-element names are built from poi_id, so poi_id 7 gives go_next_7, image_go_next_7
        // and title_go_next_7; rows stay distinguishable as long as ids differ.
        val transitionName = "go_next_${pack.poi.poi_id}"
        holder.binding.itemCard.run { this.transitionName = transitionName }
        holder.binding.goNextImage.run { this.transitionName = "image_$transitionName" }
        holder.binding.labelText.run { this.transitionName = "title_$transitionName" }


        // Uses poi_short_type and poi_name_ch when they are non-null and falls back to poi_type
        // and poi_name otherwise.
        TripUtils.setPoiImage(holder.binding.typeButton, pack.poi.poi_short_type ?: pack.poi.poi_type)
        holder.binding.labelText.text = pack.poi.poi_name_ch ?: pack.poi.poi_name
        // Prints the probability value with one decimal and a percent sign, so 12.34 shows as
        // 12.3%; the separator follows the default locale.
        holder.binding.percentageText.text = String.format("%.1f%%", pack.probability)
        holder.binding.distanceText.text = TripUtils.formatDistance(pack.distance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoNextViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val binding = DataBindingUtil.inflate<DestinationItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_go_next_poi,
            parent,
            false
        )
        return GoNextViewHolder(binding, onClickCallback)
    }

}
