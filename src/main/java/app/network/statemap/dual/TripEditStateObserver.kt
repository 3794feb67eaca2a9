/*
 * Reacts to a trip request's outcome: a failure shows a long toast built from the state, success
 * navigates back up, and loading or any other state does nothing.
 */
package app.network.statemap.dual

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.brivirel.app.biz.main.trip.edit.TripEditFragment
import com.brivirel.app.network.NetworkState
import app.util.ToastUtils

class TripEditStateObserver(private val fragment: TripEditFragment) : Observer<NetworkState<Any>> {
    override fun onChanged(t: NetworkState<Any>) {
        when (t.state) {
            NetworkState.State.FAILED -> ToastUtils.show(t, fragment.requireContext(), Toast.LENGTH_LONG)
            NetworkState.State.SUCCESS -> fragment.findNavController().navigateUp()
            else -> Unit
        }
    }
}
