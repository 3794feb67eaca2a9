/*
 * Mirrors a delete request's network state onto the form: while loading, the progress bar shows
 * and the delete button is hidden, and in every other state it is the reverse.
 */
package app.network.statemap.dual

import android.view.View
import androidx.lifecycle.Observer
import com.brivirel.app.network.NetworkState
import app.databinding2.TripFormBindingBase

class TripDeleteStateObserver(
    private val binding: TripFormBindingBase
) : Observer<NetworkState<Any>> {

    override fun onChanged(networkState: NetworkState<Any>) {
        binding.progressBar.visibility =
            if (networkState.state == NetworkState.State.LOADING) View.VISIBLE else View.GONE
        binding.deleteButton.visibility =
            if (networkState.state != NetworkState.State.LOADING) View.VISIBLE else View.GONE
    }
}
