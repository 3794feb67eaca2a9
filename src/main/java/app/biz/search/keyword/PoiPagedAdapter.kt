/*
 * Shows paged POI search results in a RecyclerView. While a page is loading or has failed, one
 * extra row at the end shows the network state. setNetworkState checks whether that row existed
 * before and after a state change and sends the matching insert, remove or change notice. Result
 * rows get an image, names, a type icon and a tinted type background. The state row shows a
 * spinner, or an error with a retry button that calls retryCallback. The diff callback treats two
 * items as the same when their keyId values match.
 */
package app.biz.search.keyword

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TripUtils
import com.brivirel.app.base.ItemCallback
import app.databinding2.ListItemBinding
import com.bumptech.glide.Glide
import com.brivirel.app.R
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi

class PoiPagedAdapter(
        private val clickCallback: ItemCallback<Poi>,
        private val retryCallback: () -> Unit
) : PagedListAdapter<Poi, RecyclerView.ViewHolder>(poiDiffCallback) {

    /**
     * Starts as EMPTY, so no extra row appears until a LOADING or FAILED state arrives.
     */
    private var networkState: NetworkState<*> = NetworkState.EMPTY

    // While loading or failed, one extra row at the end shows the network state
    private val extraRowCount get() = if (hasExtraRow()) 1 else 0
    /**
     * Paged items plus the state row; for example, 20 loaded items while LOADING gives 21 rows.
     */
    override fun getItemCount() = super.getItemCount() + extraRowCount
    fun hasExtraRow() = networkState.state == NetworkState.State.LOADING || networkState.state == NetworkState.State.FAILED

    // Network state
    fun setNetworkState(newNetworkState: NetworkState<*>) {
        // Whether the row exists before and after the change decides the notice. For example,
        // LOADING to SUCCESS removes the row, EMPTY to LOADING inserts it, and LOADING to FAILED
        // redraws only the last row when the two states are not equal.
        val previousState = networkState
        val hadExtraRow = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() leaves out the state row, so it is the index the row had or
                // is about to take.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * The last position is the state row only while the extra row exists. Layout ids double as
     * view type ids.
     */
    override fun getItemViewType(position: Int) = if (
            hasExtraRow() && position == itemCount - 1
    ) R.layout.list_item_network_state else R.layout.list_item_search_poi

    /**
     * Only the two layout ids that getItemViewType returns are expected; any other view type
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.list_item_search_poi -> {
                val binding = DataBindingUtil.inflate<ListItemBinding>(
                        LayoutInflater.from(parent.context), R.layout.list_item_search_poi, parent, false)
                PoiViewHolder(binding, clickCallback)
            }
            R.layout.list_item_network_state -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_network_state, parent, false)
                NetworkStateViewHolder(view, retryCallback)
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reusing getItemViewType makes binding follow the same extra-row rule as view holder
        // creation.
        when (val viewType = getItemViewType(position)) {
            R.layout.list_item_search_poi -> {
                if (getItem(position) == null) {
                    // Null defines a placeholder item
                    holder.itemView.visibility = View.GONE
                } else {
                    val poiHolder = (holder as PoiViewHolder)
                    val poi = getItem(position)!!
                    poiHolder.poi = poi
                    val color: Int
                    val context = holder.binding.typeButton.context
                    // Image
                    Glide.with(poiHolder.binding.iconImage).load(poi.image_url)
                            .placeholder(R.drawable.img_placehold).centerCrop()
                            .into(poiHolder.binding.iconImage)

                    // Text
                    poiHolder.binding.subtitleText.text = poi.poi_name_ch ?: poi.poi_name
                    poiHolder.binding.titleText.text = poi.area_name

                    val icon = holder.binding.typeButton
                    // Only the hotel, site and restaurant types get an icon.
                    when {
                        poi.poi_short_type == Poi.HOTEL -> {
                            icon.setImageResource(R.drawable.icon_hotel)
                        }
                        poi.poi_short_type == Poi.SITE -> {
                            icon.setImageResource(R.drawable.icon_sight)
                        }
                        poi.poi_short_type == Poi.RESTAURANT -> {
                            icon.setImageResource(R.drawable.icon_restaurant)
                        }
                        // A recycled row must not keep the last item's icon.
                        else -> icon.setImageDrawable(null)
                    }
                    // The color key is poi_short_type, falling back to poi_type; the !! throws if
                    // both are null.
                    color = ContextCompat.getColor(context, TripUtils.getPoiColor(poi.poi_short_type
                            ?: poi.poi_type!!))
                    TripUtils.tintBackground(poiHolder.binding.typeButton, color)
                    // Undo any GONE left on this recycled view by an earlier placeholder bind.
                    holder.itemView.visibility = View.VISIBLE
                }
            }
            R.layout.list_item_network_state -> {
                val state = this.networkState
                // The error text and retry button show only for FAILED, and the spinner only for
                // LOADING.
                return (holder as NetworkStateViewHolder).run {
                    errorMsg.visibility = if (state.state == NetworkState.State.FAILED) View.VISIBLE else View.GONE
                    errorMsg.text = state.msg
                    progressBar.visibility = if (state.state == NetworkState.State.LOADING) View.VISIBLE else View.GONE
                    retryButton.visibility = if (state.state == NetworkState.State.FAILED) View.VISIBLE else View.GONE
                    retryButton.setOnClickListener { retryCallback() }
                }
            }
        }
    }

    companion object {
        @JvmField
        val poiDiffCallback: DiffUtil.ItemCallback<Poi> = object : PoiDiffCallback() {
            // Rows count as the same item when their keyId values match; this is the only
            // comparison overridden here.
            override fun areItemsTheSame(oldItem: Poi, newItem: Poi) = oldItem.keyId == newItem.keyId
        }
    }
}
