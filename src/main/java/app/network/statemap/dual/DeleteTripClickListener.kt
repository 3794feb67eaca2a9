/*
 * On click, launches a coroutine that suspends until the user confirms deletion, then starts the
 * view model's delete-trip fetcher; a refusal does nothing.
 */
package app.network.statemap.dual

import android.view.View
import com.brivirel.app.biz.main.trip.edit.TripEditFragment
import kotlinx.coroutines.launch

class DeleteTripClickListener(private val fragment: TripEditFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.launch {
            if (fragment.confirmDeleteTrip()) {
                fragment.viewModel.deleteTripFetcher.load("test")
            }
        }
    }
}
