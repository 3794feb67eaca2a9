package app.biz.main.coupon.util

interface ItemSource {

    /**
     * Rows are of mixed types. Implementations may narrow the result, as CouponListSource returns
     * List<Any>.
     */
    fun loadItems(): List<Any?>

}
