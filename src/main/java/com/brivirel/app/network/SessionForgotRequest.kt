/*
 * Wraps a single email address as the whole request body.
 */
package com.brivirel.app.network

data class SessionForgotRequest(val email: String)
