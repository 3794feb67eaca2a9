/*
 * Result of uploadUserInfo: the new avatar URL and a success flag.
 */
package com.brivirel.app.network

data class UploadUserInfoResponse (
    val avatar_url: String,
    val success: Boolean
)
