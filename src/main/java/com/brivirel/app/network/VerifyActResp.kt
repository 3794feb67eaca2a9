/*
 * Reply to post_send_verifiy_act: a validation flag plus an error message.
 */
package com.brivirel.app.network

data class VerifyActResp(
    val error_message: String,
    val validated: Boolean
)
