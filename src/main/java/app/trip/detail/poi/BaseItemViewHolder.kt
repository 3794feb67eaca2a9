/*
 * Base RecyclerView holder that stores the item most recently passed to bind in its data field.
 */
package app.trip.detail.poi

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.app.base.ItemCallback

abstract class BaseItemViewHolder (
    view: View,
    callback: ItemCallback<Any>) : RecyclerView.ViewHolder(view) {
    var data: Any? = null
    open fun bind(data: Any) {
        this.data = data
    }
}
