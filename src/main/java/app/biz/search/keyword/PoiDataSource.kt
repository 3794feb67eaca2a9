/*
 * Pages point-of-interest search results from the travel API, keyed by a cursor string that the
 * server returns. Each load blocks on its network call and posts LOADING to networkState, followed
 * by SUCCESS or an error. The first load also posts these states to initialState. A failed load
 * stores a retry object in retryAction that holds its params and callback. retryAllFailed runs
 * that object once on the IO executor.
 */
package app.biz.search.keyword

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.paging.PageKeyedDataSource
import app.databinding.TripUtils
import timber.log.Timber
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi

class PoiDataSource(val area: String, val query: String, val lat: String, val lng: String) : PageKeyedDataSource<String, Poi>() {

    /**
     * Only a failed load sets this. retryAllFailed clears it before the retry runs, so a second
     * call with no new failure in between does nothing.
     */
    var retryAction: (() -> Any)? = null
    val networkState = NetworkState.liveData()
    val initialState = NetworkState.liveData()
    val api = ApiService.travel98Api

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, Poi>) {
        // Update network state
        networkState.postValue(NetworkState.LOADING)
        initialState.postValue(NetworkState.LOADING)
        // Load initial
        try {
            // The first page is always requested with the fixed key "initial". The cursor it
            // returns becomes the key for loadAfter.
            val poiResults = api.get_search(area, "initial", query, lat, lng).blockingGet()
            networkState.postValue(NetworkState.SUCCESS)
            initialState.postValue(NetworkState.SUCCESS)
            callback.onResult(poiResults.results, null, poiResults.cursor)

        } catch (e: Exception) {
            retryAction = LoadInitialRetry(this, params, callback)
            Timber.e(e)
            initialState.postValue(NetworkState.error(TripUtils.getErrorMessage(e)))
            networkState.postValue(NetworkState.error(TripUtils.getErrorMessage(e)))
        }
    }


    /**
     * Runs the stored failed load again, once, on the IO executor.
     */
    fun retryAllFailed() {
        val prevRetry = retryAction
        retryAction = null
        prevRetry?.let { ArchTaskExecutor.getIOThreadExecutor().execute(InvokeRunnable { it.invoke() }) }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, Poi>) {
        TODO("not implemented")
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, Poi>) {
        // Update network state
        networkState.postValue(NetworkState.LOADING)

        // Load after
        try {
            val poiResults = api.get_search(area, params.key, query, lat, lng).blockingGet()
            networkState.postValue(NetworkState.SUCCESS)
            // An empty page gives a null next key, which tells paging there are no more pages to
            // load.
            callback.onResult(poiResults.results, if (poiResults.results.isEmpty()) null else poiResults.cursor)

        } catch (e: Exception) {
            retryAction = LoadAfterRetry(this, params, callback)
            networkState.postValue(NetworkState.error(TripUtils.getErrorMessage(e)))
        }
    }

}
