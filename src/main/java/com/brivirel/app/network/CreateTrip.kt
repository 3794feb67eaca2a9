/*
 * Plain data holders for creating a trip: a Request wraps a Summary and a day count, a Response
 * returns the new trip id and its dates, and a CopyRequest names a trip to copy.
 */
package com.brivirel.app.network

class CreateTrip {
    data class Summary(
        val last_area: String,
        val last_area_name: String,
        val privacy: String,
        val trip_date: String,
        val trip_days: String,
        val trip_desc: String,
        val trip_status: String,
        val trip_title: String,
        val update_time: String,
        val version: String
    )

    data class Request(
        val summary: Summary,
        val days: Int
    )

    data class Response(val dates: List<String>, val success: Boolean, val trip_id: Int)

    /**
     * Only trip_id has to be given; copy_type and copy_version fall back to the defaults below.
     */
    data class CopyRequest(
        val trip_id: String,
        val copy_type: Int = 2,
        val copy_version: String = "v3.app.android.copySample"
    )

}
