/*
 * Deferred task that asks the observer's fragment to show the given POIs on the observer's map.
 */
package app.tripmap.ui

import com.brivirel.app.network.Poi

class ListPostRunnable(
    val observer: PoiListObserver,
    val items: List<Poi>
) : Runnable {
    override fun run() {
        observer.fragment.showPois(observer.map, items)
    }
}
