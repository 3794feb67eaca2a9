/*
 * Repeats a failed page load for PoiPageKeyedDataSource using the original params and callback, so
 * a success completes the same pending paging request. It posts LOADING, fetches the page, then
 * posts SUCCESS. On failure it stores a fresh copy of itself as the source's retryLoad, so
 * retrying can go on for as long as loads keep failing.
 */
package app.biz.search.keyword

import androidx.paging.PageKeyedDataSource
import app.databinding.TripUtils
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi

class PoiLoadAfterRetry(val dataSource: PoiPageKeyedDataSource,
                        val loadParams: PageKeyedDataSource.LoadParams<Int>,
                        val loadCallback: PageKeyedDataSource.LoadCallback<Int, Poi>) : () -> Unit {
    override fun invoke() {
        dataSource.networkState.postValue(NetworkState.LOADING)

        try {
            val pageNum = loadParams.key
            // blockingGet() is synchronous, so the network call blocks this thread.
            val pagingData = dataSource.api.query(dataSource.type, dataSource.area, pageNum).blockingGet()
            dataSource.networkState.postValue(NetworkState.SUCCESS)

            // Example: with total_page 5, page 3 gives next key 4, but page 5 gives null, which
            // ends paging.
            val nextPage = if (pagingData.total_page > pageNum) pageNum + 1 else null
            loadCallback.onResult(pagingData.results, nextPage)
        } catch (e: Exception) {
            // The callback is not called on failure, so the load stays pending until a later retry
            // completes it.
            dataSource.retryLoad = PoiLoadAfterRetry(dataSource, loadParams, loadCallback)
            dataSource.networkState.postValue(NetworkState.error(TripUtils.getErrorMessage(e)))
        }
    }
}
