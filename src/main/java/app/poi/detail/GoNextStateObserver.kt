/*
 * Drives the go-next section of the POI detail screen from a network state by writing directly
 * into the fragment's binding and goNextAdapter. Loading shows the progress indicator. Success
 * hands the response to the adapter and shows the list, or hides the whole section when it is
 * empty. Failure shows the message and wires the retry button to the state's retry action.
 */
package app.poi.detail

import android.view.View
import androidx.lifecycle.Observer
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment
import com.brivirel.app.network.GoNext
import com.brivirel.app.network.NetworkState

class GoNextStateObserver(private val fragment: PoiDetailFragment) : Observer<NetworkState<GoNext.Response>> {

    override fun onChanged(networkState: NetworkState<GoNext.Response>) {
        when (networkState.state) {
            // goNextList keeps whatever visibility it had, so rows from an earlier result stay
            // shown under the progress indicator.
            NetworkState.State.LOADING -> {
                fragment.binding.errorLayout.visibility = View.GONE
                fragment.binding.goNextProgress.visibility = View.VISIBLE
            }
            NetworkState.State.SUCCESS -> {
                fragment.binding.errorLayout.visibility = View.GONE
                fragment.binding.goNextList.visibility = View.VISIBLE
                fragment.binding.goNextProgress.visibility = View.GONE
                // A success state is expected to carry data; the !! throws if it does not.
                val response: GoNext.Response = networkState.data!!
                fragment.goNextAdapter.resp = response
                fragment.goNextAdapter.notifyDataSetChanged()
                // An empty result hides the whole section, not just the list.
                fragment.binding.goNextLayout.visibility =
                    if (response.pois.isEmpty()) View.GONE else View.VISIBLE
            }
            NetworkState.State.FAILED -> {
                fragment.binding.errorLayout.visibility = View.VISIBLE
                fragment.binding.goNextList.visibility = View.GONE
                fragment.binding.goNextProgress.visibility = View.GONE
                fragment.binding.goNextErrorText.text = networkState.msg
                // The listener is replaced on every failure, so the button always reruns the most
                // recent failed state's retry lambda.
                fragment.binding.goNextRetryButton.setOnClickListener(RetryClickListener(networkState))
            }
            else -> Unit
        }
    }
}
