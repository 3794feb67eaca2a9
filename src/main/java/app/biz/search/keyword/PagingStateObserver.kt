/*
 * Forwards every NetworkState, whatever its state, to the fragment's adapter so the adapter can
 * show paging progress or errors.
 */
package app.biz.search.keyword

import androidx.lifecycle.Observer
import com.brivirel.app.biz.main.search.PoiPagingListFragment
import com.brivirel.app.network.NetworkState

class PagingStateObserver(val fragment: PoiPagingListFragment) : Observer<NetworkState<*>> {
    override fun onChanged(state: NetworkState<*>) {
        fragment.adapter.setNetworkState(state)
    }
}
