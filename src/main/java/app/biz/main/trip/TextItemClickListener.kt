/*
 * Hands its fixed item to the holder's callback on each click.
 */
package app.biz.main.trip

import android.view.View

class TextItemClickListener(val holder: TextItemViewHolder, val item: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.callback(item)
    }
}
