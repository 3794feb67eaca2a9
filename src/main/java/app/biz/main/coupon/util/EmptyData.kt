/*
 * Row marker carrying the message for an empty result list.
 */
package app.biz.main.coupon.util

data class EmptyData(
    val msg: String
)
