/*
 * Pairs a success flag with a distance and a duration, both kept as strings.
 */
package com.brivirel.app.network

class GetDistance {
    data class Response(val success: Boolean, val result: Result)
    data class Result(val distance:String, val duration: String)
}
