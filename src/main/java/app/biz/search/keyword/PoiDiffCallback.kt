/*
 * Tells a RecyclerView DiffUtil that two Poi entries are the same item when their poi_id matches,
 * and that nothing changed when equals holds.
 */
package app.biz.search.keyword

import androidx.recyclerview.widget.DiffUtil
import com.brivirel.app.network.Poi

open class PoiDiffCallback : DiffUtil.ItemCallback<Poi>() {
  override fun areItemsTheSame(oldItem: Poi, newItem: Poi): Boolean {
    return oldItem.poi_id == newItem.poi_id
  }

  override fun areContentsTheSame(oldItem: Poi, newItem: Poi): Boolean {
    return oldItem == newItem
  }
}
