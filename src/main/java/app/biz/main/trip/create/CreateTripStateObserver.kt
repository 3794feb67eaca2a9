/*
 * Mirrors a create-trip network state onto the form. The progress bar shows and the create button
 * is disabled only while loading. A failure shows its message in a toast, and a success navigates
 * through action_trip_created.
 */
package app.biz.main.trip.create

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.brivirel.app.R
import app.databinding2.TripFormBindingBase
import com.brivirel.app.biz.main.trip.create.CreateTripFragment
import com.brivirel.app.network.NetworkState

class CreateTripStateObserver<T>(
    private val fragment: CreateTripFragment, private val binding: TripFormBindingBase
) :
    Observer<T> {

    override fun onChanged(networkState: T) {
        // Any value that is not a NetworkState, null included, makes this cast throw.
        val state: NetworkState<*> = networkState as NetworkState<*>
        binding.progressBar.visibility =
            if (state.state == NetworkState.State.LOADING) View.VISIBLE else View.GONE
        // Disabling the button while loading stops it from sending a second request while one is
        // running.
        binding.createButton.isEnabled = state.state != NetworkState.State.LOADING

        when (state.state) {
            NetworkState.State.FAILED -> {
                // A failed state carries its text in msg.
                Toast.makeText(fragment.requireContext(), state.msg,
                    Toast.LENGTH_LONG).show()
            }
            NetworkState.State.SUCCESS -> {
                fragment.findNavController()
                    .navigate(R.id.action_trip_created)
            }
            else -> {
            }
        }

    }

}
