/*
 * Handles a tap on a city button by navigating within the fragment's nav graph, then announcing
 * the chosen area on the shared event bus.
 */
package app.biz.main.area.nav

import android.view.View
import androidx.navigation.fragment.findNavController
import app.biz.main.trip.create.createTripAction
import app.databinding.EventBusHolder
import app.databinding2.FlexBindingBase
import app.trip.event.RegionSelected
import com.brivirel.app.biz.main.area.CitiesFragment

class CityClickListener(
    val areaId: String,
    val areaName: String,
    val fragment: CitiesFragment,
    binding: FlexBindingBase
) : View.OnClickListener {

    /**
     * Navigates to the fragment's navId with create-trip arguments, then logs the selected area
     * id.
     */
    override fun onClick(view: View?) {
        // Only the argument bundle of createTripAction is reused. The destination is
        // fragment.args.navId, not that action's own target.
        fragment.findNavController().navigate(
            fragment.args.navId, createTripAction(
                areaId = areaId,
                areaName = areaName
            ).arguments
        )
        EventBusHolder.bus.post(RegionSelected(areaId))
    }

}
