/*
 * Wraps a single payload holding the last area as text.
 */
package com.brivirel.app.network

class UpdateArea {
    data class Value(
        val last_area: String
    )
}
