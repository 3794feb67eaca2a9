package app.biz.search.keyword

import com.brivirel.app.biz.main.search.KeywordSearchFragment
import androidx.lifecycle.Observer
import com.brivirel.app.network.NetworkState

class SearchPagingStateObserver<T>(
    private val fragment: KeywordSearchFragment
) : Observer<T> {

    /**
     * Passes every paging state to the adapter; values that aren't NetworkState fail the cast.
     */
    override fun onChanged(t: T) {
        val networkState = t as NetworkState<Any>
        fragment.adapter.setNetworkState(networkState)
    }

}
