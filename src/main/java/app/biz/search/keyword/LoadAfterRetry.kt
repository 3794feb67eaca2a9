/*
 * Repeats a failed next-page load of a PoiDataSource with the params and callback saved from the
 * failed load. It reads the API and query fields from that source. On success it passes the
 * results to the paging callback. On failure it stores a fresh copy of itself as the source's
 * retry action, so the load can be retried again.
 */
package app.biz.search.keyword

import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import androidx.paging.PageKeyedDataSource
import app.databinding.TripUtils

class LoadAfterRetry(
        private val dataSource: PoiDataSource,
        private val params: PageKeyedDataSource.LoadParams<String>,
        private val callback: PageKeyedDataSource.LoadCallback<String, Poi>
) : () -> Unit {

    override fun invoke() {
        // Update network state
        dataSource.networkState.postValue(NetworkState.LOADING)

        // Load after retry
        try {
            val poiResults = dataSource.api.get_search(dataSource.area, params.key,
                    dataSource.query, dataSource.lat, dataSource.lng).blockingGet()
            dataSource.networkState.postValue(NetworkState.SUCCESS)
            // An empty page passes a null next key, which ends paging after this page.
            callback.onResult(poiResults.results, if (poiResults.results.isEmpty()) null else poiResults.cursor)

        } catch (e: Exception) {
            dataSource.retryAction = LoadAfterRetry(dataSource, params, callback)
            dataSource.networkState.postValue(NetworkState.error(TripUtils.getErrorMessage(e)))
        }
    }
}
