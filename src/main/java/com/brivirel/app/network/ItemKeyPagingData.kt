/*
 * One page of Poi results with a cursor, start, size, found count and success flag.
 */
package com.brivirel.app.network

data class ItemKeyPagingData(
    val cursor: String,
    val found: Int,
    val results: List<Poi>,
    val size: Int,
    val start: Int,
    val success: Boolean
)
