/*
 * Retitles the POI list fragment from the summary of a trip response.
 */
package app.biz.search.keyword

import androidx.lifecycle.Observer
import com.brivirel.app.biz.main.search.PoiPagingListFragment
import com.brivirel.app.network.GetTripResp
import com.brivirel.app.network.NetworkState

class TripSummaryObserver(val fragment: PoiPagingListFragment) : Observer<NetworkState<GetTripResp>> {
    override fun onChanged(networkState: NetworkState<GetTripResp>) {
        // Only SUCCESS is handled, and it requires non-null data. Loading and failed states leave
        // the title unchanged.
        when (networkState.state) {
            NetworkState.State.SUCCESS -> {
                PoiPagingListFragment.updateTitle(fragment, networkState.data!!.summary)
            }
            else -> {}
        }
    }
}
