/*
 * Holds a text row and the callback its click listener calls.
 */
package app.biz.main.trip

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TextLabelBinding

class TextItemViewHolder(binding: TextLabelBinding, val callback: ((Any) -> Unit)) :
    RecyclerView.ViewHolder(binding.root) {

}
