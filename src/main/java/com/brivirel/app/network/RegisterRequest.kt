/*
 * Pairs an email with a password as a registration request body.
 */
package com.brivirel.app.network

data class RegisterRequest(val email: String, val password: String)
