/*
 * Observer that maps each network state onto the search screen: the layout shows only on success
 * or failure, the swipe spinner runs only while loading, and a failure shows the message with a
 * retry that refreshes the view model.
 */
package app.biz.search.keyword

import com.brivirel.app.biz.main.search.KeywordSearchFragment
import android.view.View
import androidx.lifecycle.Observer
import app.databinding2.KeywordSearchBinding
import com.brivirel.app.network.NetworkState
import com.brivirel.app.ui.showError

class ProgressStateObserver(
    private val fragment: KeywordSearchFragment,
    private val binding: KeywordSearchBinding
) : Observer<NetworkState<*>> {

    override fun onChanged(networkState: NetworkState<*>) {
        binding.progressLayout.visibility =
            if (networkState.state == NetworkState.State.SUCCESS) View.VISIBLE else View.GONE
        binding.swipeRefresh.isRefreshing =
            networkState.state == NetworkState.State.LOADING
        if (networkState.state == NetworkState.State.FAILED) {
            // Undoes the GONE set above, since a failed state is not SUCCESS.
            binding.progressLayout.visibility = View.VISIBLE
            binding.progressLayout.showError(networkState.msg) {
                fragment.viewModel.refresh()
            }
        } else {
            binding.progressLayout.showContent()
        }

    }
}
