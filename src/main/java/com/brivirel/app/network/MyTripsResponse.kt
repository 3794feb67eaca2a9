/*
 * Pairs a success flag with a Trip array; data-class equality compares that array by reference.
 */
package com.brivirel.app.network

data class MyTripsResponse (
    val success: Boolean,
    val trips: Array<Trip>
)
