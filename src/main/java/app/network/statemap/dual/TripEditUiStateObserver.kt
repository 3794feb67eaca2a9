/*
 * Drives the trip form from the state of the update-summary request. While it is loading, the
 * progress bar shows and the create button is disabled. A failure shows a toast and resets the
 * update fetcher, and success navigates along the trip-updated action.
 */
package app.network.statemap.dual

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.brivirel.app.R
import com.brivirel.app.biz.main.trip.edit.TripEditFragment
import com.brivirel.app.network.NetworkState
import app.databinding2.TripFormBindingBase
import app.util.ToastUtils
import app.trip.args.SummaryChangedDelta

class TripEditUiStateObserver(
    private val fragment: TripEditFragment,
    private val binding: TripFormBindingBase
) : Observer<NetworkState<SummaryChangedDelta>> {

    override fun onChanged(networkState: NetworkState<SummaryChangedDelta>) {
        binding.progressBar.visibility =
            if (networkState.state == NetworkState.State.LOADING) View.VISIBLE else View.GONE
        // The button is re-enabled in every state other than loading, FAILED included, so the form
        // can be submitted again.
        binding.createButton.isEnabled = networkState.state != NetworkState.State.LOADING

        when (networkState.state) {
            NetworkState.State.FAILED -> fragment.apply {
                ToastUtils.show(networkState, requireContext(), Toast.LENGTH_LONG)
                // Only the failure path resets the update fetcher; on success the screen navigates
                // away instead.
                viewModel.updateSummaryFetcher.reset()
            }
            NetworkState.State.SUCCESS -> fragment.findNavController()
                .navigate(R.id.action_trip_updated, null, null, null)
            else -> Unit
        }
    }
}
