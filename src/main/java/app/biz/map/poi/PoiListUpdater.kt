package app.biz.map.poi

import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi

class PoiListUpdater
internal constructor(private val observer: PoiStateObserver, private val state: NetworkState) : Runnable {

    override fun run() {
        // The cast holds because PoiStateObserver posts this only for SUCCESS states.
        observer.fragment.showPois(this.state.data as List<Poi>)
    }
}
