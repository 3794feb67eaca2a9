/*
 * Wraps a single mutable Int type value.
 */
package app.biz.main.coupon.util

data class SegmentData(
    var type: Int
)
