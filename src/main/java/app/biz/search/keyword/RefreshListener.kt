/*
 * Turns a swipe-to-refresh gesture into a refresh of the view model's current search listing.
 */
package app.biz.search.keyword

import com.brivirel.app.biz.main.search.KeywordSearchFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(
    private val fragment: KeywordSearchFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.refresh()
    }

}
