/*
 * Repeats a failed first-page load for PoiPageKeyedDataSource. It posts to both networkState and
 * initialState so observers of either see the progress. On success it completes the original
 * LoadInitialCallback. On failure it stores a new copy of itself as retryLoad and posts the error
 * to both LiveData.
 */
package app.biz.search.keyword

import androidx.paging.PageKeyedDataSource
import app.databinding.TripUtils
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi

class PoiLoadInitialRetry(val dataSource: PoiPageKeyedDataSource,
                          val loadParams: PageKeyedDataSource.LoadInitialParams<Int>,
                          val loadCallback: PageKeyedDataSource.LoadInitialCallback<Int, Poi>) : () -> Unit {
    override fun invoke() {
        dataSource.networkState.postValue(NetworkState.LOADING)
        dataSource.initialState.postValue(NetworkState.LOADING)

        try {
            // Always asks for page 1, as loadInitial does, and leaves loadParams unread.
            val pagingData = dataSource.api.query(dataSource.type, dataSource.area, 1).blockingGet()
            dataSource.networkState.postValue(NetworkState.SUCCESS)
            dataSource.initialState.postValue(NetworkState.SUCCESS)

            // Example: total_page 1 gives a null next key, so the list stays one page long.
            // Total_page 3 gives 2. The previous key is null because no page comes before page 1.
            val nextPage = if (pagingData.total_page > 1) 2 else null
            loadCallback.onResult(pagingData.results, null, nextPage)
        } catch (e: Exception) {
            dataSource.retryLoad = PoiLoadInitialRetry(dataSource, loadParams, loadCallback)
            dataSource.initialState.postValue(NetworkState.error(TripUtils.getErrorMessage(e)))
            dataSource.networkState.postValue(NetworkState.error(TripUtils.getErrorMessage(e)))
        }
    }
}
