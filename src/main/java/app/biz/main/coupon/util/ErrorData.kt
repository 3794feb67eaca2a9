/*
 * Row marker wrapping the Throwable of a failed load.
 */
package app.biz.main.coupon.util

data class ErrorData(
    val e: Throwable
)
