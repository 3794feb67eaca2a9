/*
 * Response lists packs that pair each Poi with an integer distance and a float probability.
 */
package com.brivirel.app.network

class GoNext {

    data class Response(
        val pois: List<PoiPack>,
        val success: Boolean
    )

    data class PoiPack(
        val distance: Int,
        val poi: Poi,
        val probability: Float
    )
}
