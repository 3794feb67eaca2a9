package app.biz.search.keyword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.databinding.TripUtils
import com.brivirel.app.biz.main.search.PoiPagingListFragment

/**
 * Builds PoiListViewModel from the fragment's poiType and the area the list starts in.
 */
class PoiViewModelFactory(
        val fragment: PoiPagingListFragment,
        val area: String) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored. Callers must request PoiListViewModel, because the cast below is
     * unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val uri = TripUtils.getPoiApiPath(fragment.args.poiType)
        val viewModel = PoiListViewModel(uri)
        // Seeds selectedRegion with the area before the model is returned.
        viewModel.selectedRegion.value = area
        return viewModel as T
    }
}
