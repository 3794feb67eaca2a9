package app.biz.main.coupon.util

interface ItemSource {

    /**
     * Rows are of mixed types.
     */
    fun loadItems(): List<Any>

}
