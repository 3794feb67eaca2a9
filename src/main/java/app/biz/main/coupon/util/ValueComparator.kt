package app.biz.main.coupon.util

import java.util.Comparator

// Orders pairs by their second value read as a float.
class ValueComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Throws ClassCastException unless both items are f.e_2 with a Number in b.
        return e.b.a.c_2.a(((o1 as f.e_2<*, *>).b as Number).toFloat(), ((o2 as f.e_2<*, *>).b as Number).toFloat())
    }
}
