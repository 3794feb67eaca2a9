/*
 * Opens the screen for picking a search region when clicked, using slide-forward navigation
 * options.
 */
package app.biz.search.keyword

import android.view.View
import androidx.navigation.fragment.findNavController
import app.databinding.TripUtils
import com.brivirel.app.R
import com.brivirel.app.biz.main.search.PoiPagingListFragment

class SwitchAreaClickListener(val fragment: PoiPagingListFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The switch_area text and the region-selected action id are the arguments of the
        // generated action, and TripUtils.slideForwardOptions supplies the transition.
        fragment.findNavController().navigate(
                PoiDirections.actionSwitchPoiSearchregion(
                        fragment.getString(R.string.switch_area),
                        R.id.action_global_poi_search_region_selected),
                            TripUtils.slideForwardOptions)
    }
}
