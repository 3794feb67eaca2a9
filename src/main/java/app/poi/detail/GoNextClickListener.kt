package app.poi.detail

import android.view.View

/**
 * [View.OnClickListener] for the [GoNextAdapter.GoNextViewHolder]'s views where the ViewHolder
 * itself is needed to determine which action should be taken when the listener is called.
 */
class GoNextClickListener(
    private val holder: GoNextAdapter.GoNextViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The button and the card share this. view.id tells them apart, and pack must already be
        // bound.
        holder.onClickCallback.onItemClick(view.id, holder.pack!!, view)
    }

}
