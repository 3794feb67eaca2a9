/*
 * Routes a clicked list item to a screen based on its type.
 */
package app.biz.main.trip

import androidx.navigation.fragment.findNavController
import app.databinding.TripUtils
import app.trip.detail.poi.TripDetailViewModel
import com.brivirel.app.R
import com.brivirel.app.biz.main.trip.MyTripsFragment
import com.brivirel.app.network.Trip

class TripSelectHandler(private val fragment: MyTripsFragment, private val viewModel: TripDetailViewModel): (Any) -> Unit {

    override fun invoke(item: Any) {
        if (item is Trip) {
            // The trip's id goes to the detail view model before the navigation to the trip
            // screen.
            viewModel.onTripIdSet(item.trip_id.toInt())
            fragment.findNavController().navigate(R.id.action_select_a_trip)
        } else if (item is EmptyItem) {
            // An EmptyItem opens city selection titled with the create-trip string, passing along
            // the region-selected action id.
            fragment.findNavController()
                .navigate(
                    TripDirections.actionToNavSelectCity(R.id.action_global_region_selected, fragment.getString(R.string.create_a_trip)),
                    TripUtils.slideForwardOptions
                )
        } else {
            // Anything else, including a TripsPlaceholder, opens the samples screen.
            fragment.findNavController().navigate(
                R.id.action_samples, null, TripUtils.slideForwardOptions
            )
        }
    }
}
