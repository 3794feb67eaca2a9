/*
 * Keyword search state: setting query builds a fresh Listing for that keyword, and the exposed
 * paged list, network state and refresh state switch to that Listing's streams. refresh and retry
 * act only on the current Listing; while it has no value they do nothing.
 */
package app.biz.search.keyword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import app.paging.Listing
import com.brivirel.app.network.Poi

/**
 * ViewModel for the [KeywordSearchFragment] screen.
 */
class KeywordSearchViewModel(
    val area: String,
    val lat: String,
    val lng: String
) : ViewModel() {

    val query = MutableLiveData<String>()

    private val listing = query.map {
        createListing(it)
    }

    val networkState = listing.switchMap { it.networkState }
    val refreshState = listing.switchMap { it.refreshState }
    val pagedList = listing.switchMap { it.pagedList }

    /**
     * Returns true only when the text differs from the current query, so repeating the same text
     * builds no new Listing; as a LiveData setValue it must run on the main thread.
     */
    fun setQuery(newQuery: String): Boolean {
        if (query.value != newQuery) {
            query.value = newQuery
            return true
        }
        return false
    }

    fun refresh() {
        listing.value?.refresh?.invoke()
    }

    fun retry() {
        listing.value?.retry?.invoke()
    }

    fun createListing(keyword: String): Listing<Poi> {

        val sourceFactory = KeywordSearchDataSourceFactory(area, lat, lng, keyword)

        // Pages hold 50 items, and the first load uses the key "initial".
        val livePagedList = LivePagedListBuilder(sourceFactory, 50).setInitialLoadKey("initial").build()

        // Both states follow whichever data source the factory created last, so they move on to
        // the new source after an invalidate.
        val refreshState = sourceFactory.sourceLiveData.switchMap {
            it.initialState
        }

        val networkState = sourceFactory.sourceLiveData.switchMap {
            it.networkState
        }

        val refresh: () -> Unit = {
            sourceFactory.sourceLiveData.value?.invalidate()
        }
        val retry: () -> Unit = {
            sourceFactory.sourceLiveData.value?.retryAllFailed()
        }

        return Listing(
            pagedList = livePagedList,
            networkState = networkState,
            refreshState = refreshState,
            refresh = refresh,
            retry = retry
        )
    }
}
