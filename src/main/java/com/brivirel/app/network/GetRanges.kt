/*
 * Pairs a success flag with a list of Poi entries.
 */
package com.brivirel.app.network

data class GetRanges(val success: Boolean, val pois: List<Poi>)
