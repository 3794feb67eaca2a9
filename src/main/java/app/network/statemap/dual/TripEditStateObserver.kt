package app.network.statemap.dual

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.brivirel.app.biz.main.trip.edit.TripEditFragment
import com.brivirel.app.network.NetworkState
import common.util.outline.base.Outlines

class TripEditStateObserver<T>(private val fragment: TripEditFragment) : Observer<NetworkState> {
    /**
     * Only FAILED and SUCCESS act; LOADING and every other state pass through without effect.
     */
    override fun onChanged(t: NetworkState) {
        when (t.state) {
            NetworkState.State.FAILED -> Outlines.showState(t, fragment.ua(), 1)
            NetworkState.State.SUCCESS -> fragment.findNavController().e()
            else -> Unit
        }
    }
}
