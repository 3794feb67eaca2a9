/*
 * Holds a user's profile fields and is embedded in SessionResponse.
 */
package com.brivirel.app.network

data class Profile(val avatar_url: String, val desc: String, val email: String, val user_id: String, val user_nick: String)
