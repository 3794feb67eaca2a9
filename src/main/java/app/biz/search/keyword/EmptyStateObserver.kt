/*
 * Observer for paged search results from the view model; each update goes to the fragment's
 * adapter before the empty check runs.
 */
package app.biz.search.keyword

import com.brivirel.app.biz.main.search.KeywordSearchFragment
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import com.brivirel.app.R
import app.databinding2.KeywordSearchBinding
import com.brivirel.app.network.Poi

/**
 * Shows the list, or an info icon with the no-results text when the submitted list leaves the
 * adapter empty.
 */
class EmptyStateObserver(
    private val fragment: KeywordSearchFragment,
    private val binding: KeywordSearchBinding
) : Observer<PagedList<Poi>> {

    override fun onChanged(list: PagedList<Poi>) {
        fragment.adapter.submitList(list)
        // The count is read only after submitList, so the empty check follows the hand-over of
        // this list to the adapter.
        if (fragment.adapter.itemCount == 0) {
            binding.progressLayout.showEmpty(
                IconDrawable(binding.progressLayout.context, FontAwesomeIcons.fa_info_circle)
                    .colorRes(R.color.colorPrimary),
                fragment.getString(R.string.keyword_search_emtpy),
                ""
            )
        } else {
            // Any non-empty result restores the list view and clears an earlier empty state.
            binding.progressLayout.showContent()
        }
    }

}
