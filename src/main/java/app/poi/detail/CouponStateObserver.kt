/*
 * Renders the coupon section of the POI detail screen from each NetworkState it observes. LOADING
 * leaves the views as they are. FAILED puts a retry view in the coupon layout, and its action
 * reruns that state's own retry. SUCCESS shows content, hides every coupon view, and shows them
 * again only when the data is a GetCoupons.Coupon. The card's click listener receives this
 * observer so it can reach the fragment for navigation.
 */
package app.poi.detail

import android.view.View
import androidx.lifecycle.Observer
import app.databinding2.PoiDetailBinding
import com.bumptech.glide.Glide
import com.brivirel.app.R
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment
import com.brivirel.app.network.GetCoupons
import com.brivirel.app.network.NetworkState
import com.brivirel.app.ui.showRetry

/**
 * 顯示相關優惠券
 */
class CouponStateObserver(
    val fragment: PoiDetailFragment,
    val binding: PoiDetailBinding
): Observer<NetworkState<*>> {
    override fun onChanged(state: NetworkState<*>) {
        when (state.state) {
            NetworkState.State.LOADING -> {
                // 什麼都不做
            }
            NetworkState.State.SUCCESS -> {
                // 顯示結果
                binding.couponLayout.showContent()
                // All three views are hidden first, so a SUCCESS with null or non-coupon data
                // leaves the section hidden instead of showing an earlier coupon.
                binding.couponLayout.visibility = View.GONE
                binding.fieldCouponText.visibility = View.GONE
                binding.driveCouponView.visibility = View.GONE
                val coupon = state.data as? GetCoupons.Coupon
                if (coupon != null) {
                    val couponId = coupon.id
                    val couponTitle = coupon.highlight
                    binding.driveCouponView.visibility = View.VISIBLE
                    binding.fieldCouponText.visibility = View.VISIBLE
                    binding.couponLayout.visibility = View.VISIBLE
                    Glide.with(binding.couponImage)
                        .load(coupon.cover).placeholder(R.drawable.img_placehold)
                        .centerCrop()
                        .into(binding.couponImage)
                    binding.couponLabelText.text = coupon.highlight
                    // The link is built from the coupon id; for example, an id of abc gives
                    // .../coupons/abc?utm_source=app.
                    val couponUrl = "https://shop.example/coupons/${coupon.id}?utm_source=app"
                    val poiName = coupon.poi_name_ch
                    binding.couponContentLayout.setOnClickListener(CouponClickListener(
                        couponId, couponTitle, couponUrl, poiName, this))
                }
            }
            NetworkState.State.FAILED -> {
                // 顯示【再試一次】
                binding.couponLayout.showRetry(msg = state.msg, action = CouponRetryAction(state))
            }
            else -> Unit
        }
    }
}
