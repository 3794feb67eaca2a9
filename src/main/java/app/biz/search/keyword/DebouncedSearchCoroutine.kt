/*
 * Debounced search step run in a coroutine: after the pause it logs a search analytics event and
 * passes the text to the view model.
 */
package app.biz.search.keyword

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.Analytics
import kotlinx.coroutines.delay

suspend fun SearchViewListener.debouncedSearch(newQuery: String) {
    // Wait before searching so that fast typing starts only one search.
    delay(1000)
    // Reached only if the job survives the delay, so cancelled searches log nothing.
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, newQuery)
    Analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
    // The list resets only for text that differs from the current query.
    if (fragment.viewModel.setQuery(newQuery)) {
        binding.resultsList.scrollToPosition(0)
        fragment.adapter.submitList(null)
    }
}
