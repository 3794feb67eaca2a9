/*
 * Describes a session request by type; other fields default to null.
 */
package com.brivirel.app.network

data class SessionRequest(val type: String, val email: String? = null, val password: String? = null, val fb_token: String? = null)
