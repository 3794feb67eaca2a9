/*
 * Reacts to a trip-selection result. A success with a null value shows the select-or-create-a-trip
 * message as a long toast and navigates back; any other state or non-null value does nothing.
 */
package app.trip.detail.poi

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brivirel.app.R
import com.brivirel.app.biz.main.trip.detail.TripDetailFragment
import com.brivirel.app.network.NetworkState

class TripSelectionObserver(
    private val fragment: TripDetailFragment
) : Observer<NetworkState<Int>> {
    override fun onChanged(networkState: NetworkState<Int>) {
        when (networkState.state) {
            NetworkState.State.SUCCESS -> {
                if (networkState.data == null) {
                    Toast.makeText(fragment.requireContext(), R.string.select_or_create_a_trip, Toast.LENGTH_LONG).show()
                    fragment.navigateBack()
                }
            }
            else -> {}
        }
    }
}
