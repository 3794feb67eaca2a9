package app.biz.search.keyword

import androidx.lifecycle.Observer
import com.brivirel.app.biz.main.search.PoiPagingListFragment
import com.brivirel.app.network.NetworkState

/**
 * Forwards every paging state, including LOADING and FAILED, to the adapter.
 */
class PagingStateObserver<T>(val fragment: PoiPagingListFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val state = t as NetworkState<*>
        fragment.adapter.setNetworkState(state)
    }
}
