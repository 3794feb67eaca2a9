package app.biz.main.coupon.util

import java.util.Comparator

// Orders pairs by their second value read as a float.
class ValueComparator : Comparator<Pair<*, Number>> {
    override fun compare(o1: Pair<*, Number>, o2: Pair<*, Number>): Int {
        return compareValues(o1.second.toFloat(), o2.second.toFloat())
    }
}
