/*
 * Holds one trip as decoded from JSON. Counts and flags arrive as strings, and only trip_date is
 * mutable.
 */
package com.brivirel.app.network

data class Trip(
    val trip_id : String,
    val trip_name : String,
    val trip_description: String,
    val comment_cnt: String,
    var trip_date: String?,
    val public_date: String,
    val days: String?,
    val status: String,
    val privacy: String,
    val member_id: String,
    val cover_image: String,
    val is_owner: String?
    )
