/*
 * On click, passes its EmptyItem to the holder's callback.
 */
package app.biz.main.trip

import android.view.View

class EmptyActionClickListener(val holder: EmptyViewHolder, val item: EmptyItem) :
    View.OnClickListener {

    override fun onClick(v: View) {
        holder.callback(item)
    }
}
