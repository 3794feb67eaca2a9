/*
 * Passes submitted search text straight to the view model, with no delay or analytics.
 */
package app.biz.search.keyword

import com.brivirel.app.biz.main.search.KeywordSearchFragment
import com.arlib.floatingsearchview.FloatingSearchView
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion

class QueryChangeListener(
    private val fragment: KeywordSearchFragment
) : FloatingSearchView.OnSearchListener {

    override fun onSuggestionClicked(searchSuggestion: SearchSuggestion?) {
    }

    override fun onSearchAction(currentQuery: String) {
        // The result is discarded, so the list is not reset here.
        fragment.viewModel.setQuery(currentQuery)
    }

}
