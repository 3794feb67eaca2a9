/*
 * Passes each new PagedList of POIs to the fragment's adapter through submitList, so the list
 * shows every page as it is loaded.
 */
package app.biz.search.keyword

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.brivirel.app.biz.main.search.PoiPagingListFragment
import com.brivirel.app.network.Poi

class PagedListObserver(val fragment: PoiPagingListFragment) : Observer<PagedList<Poi>> {
    override fun onChanged(pagedList: PagedList<Poi>) {
        fragment.adapter.submitList(pagedList)
    }
}
