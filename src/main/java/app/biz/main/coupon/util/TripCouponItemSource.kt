/*
 * Lists the merged coupons whose poi_id matches a POI of any trip day, as cards without a distance
 * text, or a single EmptyData message when none match. It reads both sources through viewModel
 * with !!, so it needs a successful merge before loadItems runs.
 */
package app.biz.main.coupon.util

import app.databinding.AppHolder
import com.brivirel.app.R

class TripCouponItemSource(private val viewModel: NearbyCouponViewModel
) : ItemSource {
    override fun loadItems() : List<Any> {
        val pois = viewModel.tripDataLiveData.value!!.data!!.days.flatMap { it.pois.asIterable() }
        val data = viewModel.getCouponsState().value!!.data!!.filter {
            pois.any { poi ->
                poi.poi_id == it.coupon.poi_id
            }
        }.map {
            CardViewItemData(it.coupon.image_url, it.coupon.poi_name_ch, null, it.coupon.poi_short_type, it.coupon.area_name, it.coupon.highlight, it)
        }

        if (data.isEmpty()) {
            return listOf(EmptyData(AppHolder.application.getString(R.string.empty_coupon_my_trip)))
        }

        return data
    }
}
