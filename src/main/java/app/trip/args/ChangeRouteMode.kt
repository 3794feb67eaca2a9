/*
 * Pairs two Poi values with a route mode string as one immutable value.
 */
package app.trip.args

import com.brivirel.app.network.Poi

data class ChangeRouteMode(val poi1: Poi,
                           val poi2: Poi,
                           val routeMode: String)
