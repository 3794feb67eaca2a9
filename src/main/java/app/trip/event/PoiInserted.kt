/*
 * Event value wrapping an inserted Poi, compared by that Poi.
 */
package app.trip.event

import com.brivirel.app.network.Poi

data class PoiInserted(val data: Poi) {
}
