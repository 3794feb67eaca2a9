/*
 * An action that asks the keyword search fragment's view model to retry loading.
 */
package app.biz.search.keyword

import com.brivirel.app.biz.main.search.KeywordSearchFragment

class InvalidateDataSourceAction(
        private val fragment: KeywordSearchFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.retry()
    }
}
