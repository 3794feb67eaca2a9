/*
 * Relays the keyword search's paging network states, as an observer, to the adapter of the given
 * fragment.
 */
package app.biz.search.keyword

import com.brivirel.app.biz.main.search.KeywordSearchFragment
import androidx.lifecycle.Observer
import com.brivirel.app.network.NetworkState

class SearchPagingStateObserver(
    private val fragment: KeywordSearchFragment
) : Observer<NetworkState<*>> {

    /**
     * Passes every paging state to the adapter.
     */
    override fun onChanged(networkState: NetworkState<*>) {
        // The adapter is read from the fragment on each change, not kept here.
        fragment.adapter.setNetworkState(networkState)
    }

}
