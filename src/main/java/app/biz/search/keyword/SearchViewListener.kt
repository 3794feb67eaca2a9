/*
 * Starts a debounced search on each text change, keeping at most one pending search job in the
 * fragment's lifecycle scope, which cancels it once that lifecycle is destroyed.
 */
package app.biz.search.keyword

import com.brivirel.app.biz.main.search.KeywordSearchFragment
import androidx.lifecycle.lifecycleScope
import com.arlib.floatingsearchview.FloatingSearchView
import app.databinding2.KeywordSearchBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewListener(
    val fragment: KeywordSearchFragment,
    val binding: KeywordSearchBinding
) : FloatingSearchView.OnQueryChangeListener {

    /**
     * Latest launched job, replaced on each text change.
     */
    private var searchJob: Job? = null

    override fun onSearchTextChanged(oldQuery: String, newQuery: String) {
        // Drop the pending search so only the latest text is looked up.
        searchJob?.cancel()
        searchJob = fragment.lifecycleScope.launch {
            debouncedSearch(newQuery)
        }
    }

}
