/*
 * Builds the rows of the nearby coupon list from the view model's current coupons and selected
 * filter. The first row is always the selected filter itself, followed by cards for the coupons
 * that pass it. A distance filter keeps coupons within value1 and puts the distance in each
 * subtitle. Any other filter keeps coupons whose area name equals value2.
 */
package app.biz.main.coupon.util

import app.databinding.AppHolder
import com.brivirel.app.R
import com.brivirel.app.biz.main.coupon.CouponFilterData

class CouponListSource(
    private val viewModel: NearbyCouponViewModel
) : ItemSource {

    override fun loadItems(): List<Any> {
        val output = arrayListOf<Any>()

        // Requires the coupons state to be loaded already, because a null state value or null data
        // throws NullPointerException.
        val couponWithDistances = viewModel.getCouponsState().value!!.data!!
        val selectedFilter = viewModel.getSelectedFilter()

        output.add(selectedFilter)

        if (selectedFilter.type == CouponFilterData.type_distance) {
            val distanceCondition = selectedFilter.value1
            // The bound is inclusive: with value1 500, a coupon at 500.0 is kept and one at 500.1
            // is dropped.
            val filteredCoupon = couponWithDistances.filter {
                it.distance <= distanceCondition
            }

            // Each subtitle needs a non-null poi and falls back to poi_name when poi_name_ch is
            // null. toInt truncates, so 499.9 shows as 499.
            val filteredCouponCards = filteredCoupon.map { coupon ->
                CardViewItemData<CouponWithMinDistancePoi>(
                    imageUrl = coupon.coupon.image_url,
                    title = coupon.coupon.poi_name_ch,
                    subTitle = AppHolder.application.getString(
                        R.string.formatter_coupon_distance,
                        coupon.poi!!.poi_name_ch ?: coupon.poi!!.poi_name!!,
                        coupon.distance.toInt()
                    ),
                    poiType = coupon.coupon.poi_short_type,
                    area = coupon.coupon.area_name,
                    reason = coupon.coupon.highlight,
                    data = coupon
                )
            }

            // Only the distance branch adds an EmptyData row. An area filter with no matches
            // leaves just the filter row.
            if (filteredCouponCards.isEmpty()) {
                output.add(
                    EmptyData(AppHolder.application.getString(R.string.empty_coupon_area))
                )
            } else {
                output.addAll(filteredCouponCards)
            }

        } else {
            val areaCondition = selectedFilter.value2
            // Exact string match on the area name. These cards carry no subtitle.
            val filteredCoupon = couponWithDistances.filter { it.coupon.area_name == areaCondition }

            val filteredCouponCards = filteredCoupon.map { coupon ->
                CardViewItemData(
                    imageUrl = coupon.coupon.image_url,
                    title = coupon.coupon.poi_name_ch,
                    poiType = coupon.coupon.poi_short_type,
                    area = coupon.coupon.area_name,
                    reason = coupon.coupon.highlight,
                    data = coupon
                )
            }

            output.addAll(filteredCouponCards)
        }

        return output
    }

}
