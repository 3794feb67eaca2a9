/*
 * Holds the display fields of one coupon card plus its typed payload.
 */
package app.biz.main.coupon.util

data class CardViewItemData<T>(
    val imageUrl: String,
    val title: String,
    val subTitle: String? = null,
    val poiType: String,
    val area: String,
    val reason: String,
    val data: T
)
