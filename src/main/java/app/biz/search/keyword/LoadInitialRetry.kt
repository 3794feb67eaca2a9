/*
 * Repeats a failed first-page load of a PoiDataSource and always requests the "initial" key. Each
 * stage is posted to both networkState and initialState. On success the results go to the paging
 * callback with no previous key and the returned cursor as the next key. On failure it logs the
 * error, posts it to both states and stores a fresh copy of itself as the retry action.
 */
package app.biz.search.keyword

import timber.log.Timber
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import androidx.paging.PageKeyedDataSource
import app.databinding.TripUtils

class LoadInitialRetry(
        private val dataSource: PoiDataSource,
        private val params: PageKeyedDataSource.LoadInitialParams<String>,
        private val callback: PageKeyedDataSource.LoadInitialCallback<String, Poi>
) : () -> Unit {

    override fun invoke() {
        // Update network state
        dataSource.networkState.postValue(NetworkState.LOADING)
        dataSource.initialState.postValue(NetworkState.LOADING)
        // Load initial retry
        try {

            val poiResults = dataSource.api.get_search(dataSource.area, "initial", dataSource.query, dataSource.lat, dataSource.lng).blockingGet()
            dataSource.networkState.postValue(NetworkState.SUCCESS)
            dataSource.initialState.postValue(NetworkState.SUCCESS)
            callback.onResult(poiResults.results, null, poiResults.cursor)

        } catch (e: Exception) {
            dataSource.retryAction = LoadInitialRetry(dataSource, params, callback)
            Timber.e(e)
            dataSource.initialState.postValue(NetworkState.error(TripUtils.getErrorMessage(e)))
            dataSource.networkState.postValue(NetworkState.error(TripUtils.getErrorMessage(e)))
        }
    }
}
