/*
 * Creates a PoiDetailViewModel for any requested class and reorders its (type, id) arguments into
 * the ViewModel's (id, type) order.
 */
package app.poi.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PoiDetailViewModelFactory(
    private val poiType: String,
    private val poiId: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val viewModel = PoiDetailViewModel(poiId, poiType) as T

        return viewModel
    }

}
