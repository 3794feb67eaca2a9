package app.poi.detail

import androidx.lifecycle.Observer
import app.databinding2.PoiDetailBinding
import com.brivirel.app.R
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import app.util.ToastUtils
import android.widget.Toast

/**
 * 取出 Poi 這個物件
 */
class PoiLoadStateObserver(
    val fragment: PoiDetailFragment,
    val binding: PoiDetailBinding
): Observer<NetworkState<Poi>> {
    override fun onChanged(state: NetworkState<Poi>) {
        // 計算時不可點選
        fragment.setSegmentEnabled(state.state != NetworkState.State.LOADING)
        when (state.state) {
            NetworkState.State.LOADING -> {
                // 顯示【正在載入中】
                binding.distanceText.setText(R.string.computing)
            }
            NetworkState.State.SUCCESS -> {
                // 顯示結果
                fragment.bindRouteMode(state.data!!)
            }
            NetworkState.State.FAILED -> {
                // On failure, falls back to the trip's stored POI; with no tpid, or none found,
                // the route is left as it is.
                val tpid = fragment.args.tpid
                val poiBase = if (tpid != null) {
                    fragment.tripViewModel.findPoiById(tpid)
                } else null
                // Route mode is bound before the message is shown and the fetch is retried.
                poiBase?.let { fragment.bindRouteMode(it) }
                // 顯示失敗訊息
                ToastUtils.show(state, fragment.requireContext(), Toast.LENGTH_SHORT)
                // 重試一次取得 Poi 資料
                state.retry?.invoke()
            }
            else -> Unit
        }
    }
}
