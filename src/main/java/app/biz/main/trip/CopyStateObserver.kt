/*
 * Reacts to the result of copying a sample trip: success navigates along the copied action,
 * failure shows a short toast built from the state, and any other state is ignored.
 */
package app.biz.main.trip

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import android.widget.Toast
import app.util.ToastUtils
import com.brivirel.app.R
import com.brivirel.app.biz.main.trip.SampleTripsFragment
import com.brivirel.app.network.NetworkState

class CopyStateObserver<T>(private val fragment: SampleTripsFragment) : Observer<T> {
    override fun onChanged(it: T) {
        // Each value is read as a NetworkState, whatever T is declared as.
        val state = it as NetworkState<*>
        when (state.state) {
            NetworkState.State.SUCCESS -> fragment.findNavController().navigate(R.id.action_copied)
            NetworkState.State.FAILED -> ToastUtils.show(state, fragment.requireContext(), Toast.LENGTH_SHORT)
            else -> {
                //do nothing
            }
        }
    }
}
