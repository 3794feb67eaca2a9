/*
 * Acts as a refresh action that asks the fragment's view model to retry.
 */
package app.biz.search.keyword

import com.brivirel.app.biz.main.search.PoiPagingListFragment

class PoiRefreshAction(val fragment: PoiPagingListFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.retry()
    }
}
