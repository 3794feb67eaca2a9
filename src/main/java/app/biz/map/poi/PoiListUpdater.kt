/*
 * Runnable that passes the observer's fragment and the state's data, cast to a list of Poi, to
 * PoiMapFragment.showPois.
 */
package app.biz.map.poi

import com.brivirel.app.biz.main.map.PoiMapFragment
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi

class PoiListUpdater
internal constructor(private val observer: PoiStateObserver, private val state: NetworkState<*>) : Runnable {

    override fun run() {
        PoiMapFragment.showPois(observer.fragment, this.state.data as List<Poi>)
    }
}
