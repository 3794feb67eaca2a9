/*
 * Names three route modes as mutable strings on the companion.
 */
package com.brivirel.app.network

class RouteMode {
    companion object {
        var DRIVING = "driving"
        var TRANSIT = "transit"
        var WALKING = "walking"
    }
}
