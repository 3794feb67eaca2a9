package app.biz.main.coupon.util

import java.util.Comparator

// Orders pairs by their second value read as a float.
class ValueComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Throws ClassCastException unless both items are Pairs with a Number second.
        return compareValues(((o1 as Pair<*, *>).second as Number).toFloat(), ((o2 as Pair<*, *>).second as Number).toFloat())
    }
}
