/*
 * Reflects a trip request's network state on the trip detail screen. LOADING puts the loading
 * string in the action bar and shows the spinner. SUCCESS shows the content and copies the trip
 * title into both the action bar and the current navigation destination's label. FAILED shows the
 * state's message with a retry button that reruns the state's own retry callback.
 */
package app.trip.detail.poi

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding2.ProgressListBindingBase
import com.brivirel.app.ui.showError
import com.brivirel.app.R
import com.brivirel.app.biz.main.trip.detail.TripDetailFragment
import com.brivirel.app.network.GetTripResp
import com.brivirel.app.network.NetworkState
import timber.log.Timber

internal class TripDataObserver<T>(
    val fragment: TripDetailFragment,
    val binding: ProgressListBindingBase
) : Observer<T> {
    override fun onChanged(t: T) {
        when ((t as NetworkState<GetTripResp>).state) {
            NetworkState.State.SUCCESS -> {
                Timber.d("tridData:%s", t.toString())
                binding.progressLayout.showContent()

                (fragment.activity as? AppCompatActivity)?.supportActionBar?.title =
                    t.data!!.summary.trip_title //  set toolbar title after data loaded
                fragment.findNavController().currentDestination?.label =
                    t.data!!.summary.trip_title
            }
            NetworkState.State.LOADING -> {
                (fragment.activity as? AppCompatActivity)?.supportActionBar
                    ?.setTitle(R.string.loading)
                binding.progressLayout.showLoading()
            }
            NetworkState.State.FAILED -> {
                binding.progressLayout.showError(t.msg,  retry = NetworkRetryAction( t))
            }
            else -> {}
        }
    }
}
