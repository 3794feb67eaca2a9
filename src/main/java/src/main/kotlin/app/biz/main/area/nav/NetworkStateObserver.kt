package app.biz.main.area.nav

import androidx.lifecycle.Observer
import app.databinding2.FlexBindingBase
import b.C.ta
import com.brivirel.app.network.NetworkState

class NetworkStateObserver<T>(
    val binding: FlexBindingBase,
    val viewModel: AreaViewModel
) : Observer<T> {

    override fun onChanged(networkState: T) {
        // This unchecked cast throws ClassCastException when the observed value is not a
        // NetworkState.
        networkState as NetworkState<*>
        // Each state maps to the layout: loading, error view with a RetryAction, or content.
        when (networkState.state) {
            NetworkState.State.LOADING ->
                binding.layoutData.showLoading()
            NetworkState.State.FAILED ->
                ta.a(binding.layoutData, networkState.msg, null, 0, RetryAction(this), 6)
            NetworkState.State.SUCCESS ->
                binding.layoutData.showContent()
        }
    }
}
