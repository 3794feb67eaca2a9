/*
 * Pairs a boolean success flag with an error message string.
 */
package com.brivirel.app.network

data class CommonResponse(
    val success: Boolean,
    val error: String
)
