package app.biz.main.area.nav

import androidx.lifecycle.Observer
import app.databinding2.FlexBindingBase
import com.brivirel.app.ui.showError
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
                binding.progressLayout.showLoading()
            NetworkState.State.FAILED ->
                binding.progressLayout.showError(networkState.msg, retry = RetryAction(this))
            NetworkState.State.SUCCESS ->
                binding.progressLayout.showContent()
            else -> {}
        }
    }
}
