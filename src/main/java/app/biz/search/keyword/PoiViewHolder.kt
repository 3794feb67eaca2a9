/*
 * Binds one POI row and sends clicks on both its add button and its card through a single shared
 * listener.
 */
package app.biz.search.keyword

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.app.base.ItemCallback
import app.databinding2.ListItemBinding
import com.brivirel.app.network.Poi

class PoiViewHolder(val binding: ListItemBinding, val onClickCallback: ItemCallback<Poi>)
    : RecyclerView.ViewHolder(binding.root) {

    val clickListener: View.OnClickListener = PoiItemClickListener(this)

    init {
        binding.addButton.setOnClickListener(clickListener)
        binding.itemCard.setOnClickListener(clickListener)
    }

    /**
     * Stays null until a row is bound, and a click while it is null throws in
     * PoiItemClickListener.
     */
    var poi: Poi? = null
}
