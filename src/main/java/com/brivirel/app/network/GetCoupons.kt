/*
 * Holds a coupon listing response as plain data: a success flag alongside a list of Coupon
 * records, which the nested class defines with no behaviour beyond data class equality and
 * copying.
 */
package com.brivirel.app.network

data class GetCoupons(
        val coupons:List<Coupon>,
        val success : Boolean
) {
    /**
     * Every field is a non-nullable String, so coordinates such as lat and lng and all ids stay
     * text and need converting before numeric use.
     */
    data class Coupon(
        val addr: String,
        val area_id: String,
        val area_name: String,
        val area_path: String,
        val course: String,
        val cover: String,
        val highlight: String,
        val id: String,
        val image: String,
        val image_id: String,
        val image_type: String,
        val image_url: String,
        val lat: String,
        val lng: String,
        val poi_desc: String,
        val poi_id:String,
        val poi_local_name: String,
        val poi_name_ch: String,
        val poi_short_type: String,
        val poi_type:String,
        val poi_url: String,
        val station_name: String,
        val wpoint: String
    )
}
