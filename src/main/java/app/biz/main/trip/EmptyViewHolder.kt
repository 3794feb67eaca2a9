/*
 * Holds the empty-list row: when it is created it sets a plus-circle icon in the primary color,
 * the no-trip title and the create-trip button text. The adapter attaches the button's click when
 * it binds the row.
 */
package app.biz.main.trip

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.IconRetryBindingBase
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import com.brivirel.app.R

class EmptyViewHolder(val binding: IconRetryBindingBase, val callback: (Any) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        val context = binding.iconView.context
        binding.iconView.setImageDrawable(
            IconDrawable(
                context,
                FontAwesomeIcons.fa_plus_circle
            ).colorRes(R.color.colorPrimary)
        )
        binding.titleText.setText(R.string.no_trip_need_add)
        binding.retryButton.setText(R.string.create_a_trip)
    }
}
