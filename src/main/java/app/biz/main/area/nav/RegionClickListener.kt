/*
 * Handles a tap on a region button. A region that has cities opens the region-select action with
 * the slide-forward options, passing the region and its name as the title. Any other region
 * navigates to the destination id held in the fragment's navId argument, carrying areaId and
 * areaName, and then posts RegionSelected on the shared bus.
 */
package app.biz.main.area.nav

import android.view.View
import androidx.navigation.fragment.findNavController
import app.biz.main.trip.TripDirections
import app.databinding.EventBusHolder
import app.databinding.TripUtils
import app.trip.event.RegionSelected
import com.brivirel.app.network.AreaResponse.Region

class RegionClickListener(
    val region: Region,
    val areaId: String,
    val areaName: String,
    val observer: RegionListObserver
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A null city list and an empty one both take the else branch.
        if (!region.cities.isNullOrEmpty()) {
            observer.fragment.findNavController().navigate(
                AreaNavigations.actionRegionSelect(
                    observer.fragment.args.navId,
                    region,
                    region.area_name_tc
                ), TripUtils.slideForwardOptions
            )
        } else {
            observer.fragment.findNavController().navigate(
                observer.fragment.args.navId, TripDirections.actionToRegion(
                    areaId = areaId,
                    areaName = areaName
                ).arguments
            )
            EventBusHolder.bus.post(RegionSelected(region.area_id))
        }
    }
}
