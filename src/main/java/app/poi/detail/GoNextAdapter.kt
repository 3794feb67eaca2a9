package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.app.R
import app.databinding.TripUtils
import com.brivirel.app.common.ItemCallback
import com.brivirel.app.databinding.ListItemGoNextPoiBinding
import com.brivirel.app.network.GoNext

/**
 * The default is an empty list, so no rows show until resp is replaced.
 */
class GoNextAdapter(
    var resp: GoNext.Response = GoNext.Response(
        ArrayList(),
        true
    ),
    private val onClickCallback: ItemCallback<GoNext.PoiPack>
) : RecyclerView.Adapter<GoNextAdapter.GoNextViewHolder>() {
    class GoNextViewHolder(
        val binding: ListItemGoNextPoiBinding,
        val onClickCallback: ItemCallback<GoNext.PoiPack>
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind. The shared click listener reads it at click time, so recycled holders
         * report their current item.
         */
        var pack: GoNext.PoiPack? = null

        init {
            val listener = GoNextClickListener(this)
            binding.btnGoNext.setOnClickListener(listener)
            binding.layoutGoNextCard.setOnClickListener(listener)
        }
    }

    override fun getItemCount(): Int {
        return resp.pois.size
    }

    override fun onBindViewHolder(holder: GoNextViewHolder, position: Int) {
        val pack = resp.pois[position]
        holder.pack = pack
        c.e.a.c.a(holder.binding.imageGoNext)
            .a(pack.poi.image_url)
            .a(R.drawable.img_placehold)
            .b()
            .a(holder.binding.imageGoNext)

        // Names are unique per POI id. For example, id "7" gives "go_next_7", "image_go_next_7"
        // and "title_go_next_7".
        val transitionName = "go_next_${pack.poi.poi_id}"
        holder.binding.layoutGoNextCard.run { this.transitionName = transitionName }
        holder.binding.imageGoNext.run { this.transitionName = "image_$transitionName" }
        holder.binding.txtLabel.run { this.transitionName = "title_$transitionName" }


        // The short type is preferred over the full type, and the Chinese name over the plain
        // name.
        TripUtils.setPoiImage(holder.binding.btnType, pack.poi.poi_short_type ?: pack.poi.poi_type)
        holder.binding.txtLabel.text = pack.poi.poi_name_ch ?: pack.poi.poi_name
        // The probability is printed as is, with one decimal and a percent sign, e.g. 12.345 gives
        // "12.3%". It uses the default locale's decimal mark.
        holder.binding.txtPercentage.text = String.format("%.1f%%", pack.probability)
        holder.binding.txtDistance.text = TripUtils.formatDistance(pack.distance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoNextViewHolder {
        val window = DataBindingUtil.inflate<ListItemGoNextPoiBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_go_next_poi,
            parent,
            false
        )
        return GoNextViewHolder(window, onClickCallback)
    }

}
