/*
 * Drives the POI detail layout from the Poi request state. LOADING shows the loading view, and
 * SUCCESS shows content and hands the Poi to the fragment's header binding. FAILED shows a retry
 * view whose action calls the fragment's view model refresh() instead of the state's own retry.
 */
package app.poi.detail

import androidx.lifecycle.Observer
import app.databinding2.PoiDetailBinding
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import com.brivirel.app.ui.showRetry

/**
 * 取得 PoiDetail 物件
 */
class PoiDetailStateObserver(
    val fragment: PoiDetailFragment,
    val binding: PoiDetailBinding
): Observer<NetworkState<Poi>> {
    override fun onChanged(state: NetworkState<Poi>) {
        when (state.state) {
            NetworkState.State.LOADING -> {
                // 顯示【正在載入中】
                binding.detailLayout.showLoading()
            }
            // SUCCESS requires data to be a non-null Poi; the !! throws otherwise.
            NetworkState.State.SUCCESS -> {
                // 顯示結果
                binding.detailLayout.showContent()
                // 有資料
                fragment.bindPoiHeader(state.data!!)
            }
            // RetryViewModelAction keeps this observer and reaches the view model through its
            // fragment when the retry button is pressed.
            NetworkState.State.FAILED -> {
                // 顯示【再試一次】
                binding.detailLayout.showRetry(msg = state.msg, action = RetryViewModelAction(this))
            }
            else -> Unit
        }
    }
}
