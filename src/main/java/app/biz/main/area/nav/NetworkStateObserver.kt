/*
 * Binds the area screen's progress layout to the view model's network state, so each change swaps
 * in the loading, error or content view. Unlisted states leave the layout as it is. The error
 * view's retry is a RetryAction built from this observer.
 */
package app.biz.main.area.nav

import androidx.lifecycle.Observer
import app.databinding2.FlexBindingBase
import com.brivirel.app.ui.showError
import com.brivirel.app.network.NetworkState

class NetworkStateObserver(
    val binding: FlexBindingBase,
    val viewModel: AreaViewModel
) : Observer<NetworkState<*>> {

    override fun onChanged(networkState: NetworkState<*>) {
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
