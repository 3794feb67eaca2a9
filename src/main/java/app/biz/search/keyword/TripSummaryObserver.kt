package app.biz.search.keyword

import androidx.lifecycle.Observer
import com.brivirel.app.biz.main.search.PoiPagingListFragment
import com.brivirel.app.network.GetTripResp
import com.brivirel.app.network.NetworkState

/**
 * Updates the title from a trip response; states other than SUCCESS are ignored.
 */
class TripSummaryObserver<T>(val fragment: PoiPagingListFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val networkState = t as NetworkState<*>
        when (networkState.state) {
            NetworkState.State.SUCCESS -> {
                // On SUCCESS, data must be a non-null GetTripResp, or this throws.
                PoiPagingListFragment.updateTitle(fragment, (networkState.data!! as GetTripResp).summary)
            }
            else -> {}
        }
    }
}
