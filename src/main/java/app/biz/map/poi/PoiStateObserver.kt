package app.biz.map.poi

import androidx.lifecycle.Observer
import com.brivirel.app.biz.main.map.PoiMapFragment
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi

class PoiStateObserver internal constructor(val fragment: PoiMapFragment) : Observer<NetworkState> {

    override fun onChanged(state: NetworkState) {
        // Only SUCCESS is handled; other states leave the buttons and the list unchanged.
        when (state.state) {
            NetworkState.State.SUCCESS -> {
                arrayOf(fragment.binding.fab1, fragment.binding.fab2, fragment.binding.fab3).forEach { it.isEnabled = true }
                fragment.binding.list.adapter = PoiListAdapter(fragment.args.poi, state.data!! as List<Poi>, fragment)
                // post queues showPois on the list's message queue, so it runs after this
                // callback, once the new adapter is in place.
                fragment.binding.list.post(PoiListUpdater(this, state))
            }
            else -> {
            }
        }
    }
}
