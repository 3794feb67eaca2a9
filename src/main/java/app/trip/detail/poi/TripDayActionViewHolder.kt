/*
 * Holder for the add-action menu row of a trip day list. On construction, each floating button in
 * the menu gets a TripActionClickListener that is given this holder and the callback. Each bind
 * records the item and installs a new FragmentMenuListener, which replaces the previous one, for
 * menu expand and collapse updates.
 */
package app.trip.detail.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.brivirel.app.base.ItemCallback
import app.databinding2.TripAddMenuBinding
import com.getbase.floatingactionbutton.FloatingActionButton
import com.brivirel.app.R

class TripDayActionViewHolder(
    val binding: TripAddMenuBinding,
    callback: ItemCallback<Any>
) : BaseItemViewHolder(binding.root, callback) {
    init {
        binding.fabMenu.children.forEach {
            // Children that are not buttons, and buttons that already have a click listener, are
            // left unchanged.
            if (it is FloatingActionButton && !it.hasOnClickListeners()) {
                it.setOnClickListener(TripActionClickListener(it, this, callback))
            }
        }
    }
    override fun bind(data: Any) {
        super.bind(data)
        binding.fabMenu.setOnFloatingActionsMenuUpdateListener(FragmentMenuListener(this))
    }
    companion object {
        fun create(parent: ViewGroup, callback: ItemCallback<Any>): TripDayActionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView adds the row view itself.
            val binding: TripAddMenuBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_trip_day_action, parent, false)
            return TripDayActionViewHolder(binding,
                callback
            )
        }
    }
}
