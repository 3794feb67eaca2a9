/*
 * Carries an access token, a nullable lasttoken and the user's Profile.
 */
package com.brivirel.app.network

data class SessionResponse(val access_token: String, val lasttoken: String?, val profile: Profile)
