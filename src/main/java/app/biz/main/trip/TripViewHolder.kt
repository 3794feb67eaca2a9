/*
 * Holds a trip row and its bound Trip; clicking the row hands that trip to callback, unless none
 * is bound.
 */
package app.biz.main.trip

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TripItemBinding
import com.brivirel.app.network.Trip

class TripViewHolder(val binding: TripItemBinding, val callback: ((Any) -> Unit)) :
    RecyclerView.ViewHolder(binding.root) {

    var trip: Trip? = null

    init {
        itemView.setOnClickListener(TripClickListener(this))
    }
}
