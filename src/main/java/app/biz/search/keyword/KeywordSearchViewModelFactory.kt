/*
 * Creates a KeywordSearchViewModel for the given area and coordinates whatever class is requested,
 * so callers must request that type.
 */
package app.biz.search.keyword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class KeywordSearchViewModelFactory(
        private val area: String, private val lat: String, private val lng: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return KeywordSearchViewModel(area, lat, lng) as T
    }
}
