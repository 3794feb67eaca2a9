/*
 * Opens the currency selection screen when the currency field is tapped. It passes the fragment's
 * createdTime and the currency text now shown, using a slide-forward transition.
 */
package app.trip.detail.poi

import android.view.View
import androidx.navigation.fragment.findNavController
import app.databinding.TripUtils
import app.databinding2.ProcessFormBinding
import com.brivirel.app.biz.main.trip.detail.PoiEditFragment

class CurrencyClickListener(private val fragment: PoiEditFragment, private val binding: ProcessFormBinding) : View.OnClickListener {

    override fun onClick(view: View) {
        // go select currency fragment
        val action = selectCurrencyAction(
            fragment.createdTime,
            binding.currencyText.text.toString()
        )
        fragment.findNavController().navigate(action, TripUtils.slideForwardOptions)
    }

}
