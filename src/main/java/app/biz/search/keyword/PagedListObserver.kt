package app.biz.search.keyword

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.brivirel.app.biz.main.search.PoiPagingListFragment
import com.brivirel.app.network.Poi

/**
 * Passes each new paged list to the adapter.
 */
class PagedListObserver<T>(val fragment: PoiPagingListFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // The cast is unchecked, so T must be PagedList<Poi>.
        val pagedList = t as PagedList<Poi>
        fragment.adapter.submitList(pagedList)
    }
}
