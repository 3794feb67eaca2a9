/*
 * Shows a fixed array of POI type strings as icon items, each tinted with its type's colour.
 * Binding stores the type on the holder, and the holder's click listener passes that stored type
 * to the callback, so a click reports whatever was bound last.
 */
package app.trip.detail.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TripUtils.getPoiColor
import app.databinding.TripUtils.getPoiIcon
import app.databinding.TripUtils.tintBackground
import app.databinding2.ImageBinding
import com.brivirel.app.R

class PoiOptionAdapter(
        private val dataList: Array<String>,
        private val callback: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates PoiOptionViewHolder.
        holder as PoiOptionViewHolder
        val poiType = dataList[position].also { type ->
            holder.poiType = type
        }

        holder.binding.imageView.setImageResource(getPoiIcon(poiType))
        val color = ContextCompat.getColor(holder.binding.imageView.context, getPoiColor(poiType))
        tintBackground(holder.binding.imageView, color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PoiOptionViewHolder(DataBindingUtil.inflate<ImageBinding>(
                LayoutInflater.from(parent.context), R.layout.list_item_poi_option,
                parent, false
        ), callback)
    }

    class PoiOptionViewHolder(
            val binding: ImageBinding,
            callback: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until first bound; a click before any bind fails on the listener's non-null
         * assertion.
         */
        var poiType: String? = null
        /**
         * The listener is attached once per holder and reads poiType at click time, so recycling
         * needs no re-registration.
         */
        init {
            binding.root.setOnClickListener(SelectionClickListener(this, callback))
        }
    }
}
