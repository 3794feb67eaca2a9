/*
 * Reacts to network state for the Poi list, acting only on SUCCESS; other states leave the screen
 * untouched. On success it enables the hotel, restaurant and site buttons and installs a fresh
 * adapter that uses the fragment as click callback. Showing the pois is posted to the list, so it
 * runs after this callback returns.
 */
package app.biz.map.poi

import androidx.lifecycle.Observer
import com.brivirel.app.biz.main.map.PoiMapFragment
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi

class PoiStateObserver internal constructor(val fragment: PoiMapFragment) : Observer<NetworkState<List<Poi>>> {

    override fun onChanged(state: NetworkState<List<Poi>>) {
        when (state.state) {
            NetworkState.State.SUCCESS -> {
                arrayOf(fragment.binding.hotelButton, fragment.binding.restaurantButton, fragment.binding.siteButton).forEach { it.isEnabled = true }
                fragment.binding.poiList.adapter = PoiListAdapter(fragment.args.poi, state.data!!, fragment)
                fragment.binding.poiList.post(PoiListUpdater(this, state))
            }
            else -> {
            }
        }
    }
}
