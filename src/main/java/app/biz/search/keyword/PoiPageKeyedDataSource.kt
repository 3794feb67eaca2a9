/*
 * Loads POI pages for one type and area from travel98Api, using page numbers starting at 1 as
 * keys. loadInitial fetches page 1 and loadAfter fetches the requested page, each blocking its
 * thread until the call returns. Every load posts its progress to networkState, and only the
 * first-page load also posts to initialState. A failed load leaves its callback uncalled and
 * stores a retry object that retryAllFailed later runs on the IO executor.
 */
package app.biz.search.keyword

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.databinding.TripUtils
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import com.brivirel.app.network.Travel98Api

class PoiPageKeyedDataSource(val type: String, val area: String) : PageKeyedDataSource<Int, Poi>() {

    /**
     * Holds at most one pending retry, and each failure overwrites it, so only the latest failed
     * load can be rerun.
     */
    var retryLoad: (() -> Any)? = null

    /**
     * postValue may merge values posted in quick succession, so observers can see SUCCESS without
     * first seeing LOADING.
     */
    val networkState: MutableLiveData<NetworkState<Any>> = NetworkState.liveData()
    val initialState: MutableLiveData<NetworkState<Any>> = NetworkState.liveData()

    val api: Travel98Api = ApiService.travel98Api

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Poi>) {
        networkState.postValue(NetworkState.LOADING)
        initialState.postValue(NetworkState.LOADING)

        try {
            // params.requestedLoadSize is not sent, so each page holds whatever the API returns
            // for it.
            val pagingData = api.query(type, area, 1).blockingGet()
            networkState.postValue(NetworkState.SUCCESS)
            initialState.postValue(NetworkState.SUCCESS)

            // Example: total_page 3 gives next key 2. Total_page 1 gives null, which means no
            // loadAfter follows.
            val nextPage = if (pagingData.total_page > 1) 2 else null
            callback.onResult(pagingData.results, null, nextPage)
        } catch (e: Exception) {
            // The retry keeps these params and this callback, so a later success delivers page 1
            // to the waiting list.
            retryLoad = PoiLoadInitialRetry(this, params, callback)
            initialState.postValue(NetworkState.error(TripUtils.getErrorMessage(e)))
            networkState.postValue(NetworkState.error(TripUtils.getErrorMessage(e)))
        }
    }

    /**
     * Runs the stored failed load again, once, on the IO executor.
     */
    fun retryAllFailed() {
        // retryLoad is cleared before the retry runs, so a retry that fails again can store its
        // replacement, and a second call does not rerun the same retry.
        val prevRetry = retryLoad
        retryLoad = null
        prevRetry?.let { ArchTaskExecutor.getIOThreadExecutor().execute(InvokeRunnable { it.invoke() }) }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Poi>) {
        TODO("not implemented")
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Poi>) {
        networkState.postValue(NetworkState.LOADING)

        try {
            val pageNum = params.key
            val pagingData = api.query(type, area, pageNum).blockingGet()
            networkState.postValue(NetworkState.SUCCESS)

            // Example: with total_page 2, page 2 gives null and paging stops.
            val nextPage = if (pagingData.total_page > pageNum) pageNum + 1 else null
            callback.onResult(pagingData.results, nextPage)
        } catch (e: Exception) {
            retryLoad = PoiLoadAfterRetry(this, params, callback)
            networkState.postValue(NetworkState.error(TripUtils.getErrorMessage(e)))
        }
    }
}
