package app.biz.main.trip

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.brivirel.app.R
import com.brivirel.app.network.NetworkState

class CopyStateObserver<T>(private val fragment: SampleTripsFragment) : Observer<T> {
    override fun onChanged(it: T?) {
        // A value that is null or not a NetworkState fails this cast.
        val state = it as NetworkState<*>
        when (state.state) {
            // Only SUCCESS navigates and only FAILED shows a toast.
            NetworkState.State.SUCCESS -> fragment.findNavController().navigate(R.id.action_copied)
            NetworkState.State.FAILED -> state.showToast(fragment.requireContext())
            else -> {
                //do nothing
            }
        }
    }
}
