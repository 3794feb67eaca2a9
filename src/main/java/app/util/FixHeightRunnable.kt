package app.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Rebinds the stretched row so its new minimum height is laid out.
 */
class FixHeightRunnable(val holder: RecyclerView.ViewHolder) : Runnable {
    override fun run() {
        val list = holder.itemView.parent as? RecyclerView ?: return
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            list.adapter?.notifyItemChanged(holder.adapterPosition)
        }
    }
}
