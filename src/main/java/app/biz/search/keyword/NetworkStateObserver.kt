/*
 * Responds to network state updates for the POI list fragment. A failure shows a long toast
 * through ToastUtils, a success retitles the fragment, and all other states are ignored.
 */
package app.biz.search.keyword

import android.widget.Toast
import androidx.lifecycle.Observer
import app.util.ToastUtils
import com.brivirel.app.biz.main.search.PoiPagingListFragment
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Summary

class NetworkStateObserver(val fragment: PoiPagingListFragment) : Observer<NetworkState<*>> {
    override fun onChanged(networkState: NetworkState<*>) {
        when (networkState.state) {
            NetworkState.State.FAILED -> ToastUtils.show(networkState, fragment.requireContext(), Toast.LENGTH_LONG)
            NetworkState.State.SUCCESS -> {
                // On success, data must be a non-null Summary, or this line throws.
                PoiPagingListFragment.updateTitle(fragment, networkState.data!! as Summary)
            }
            else -> {}
        }
    }
}
