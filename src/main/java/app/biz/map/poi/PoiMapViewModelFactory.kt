/*
 * Ignores the requested class and always builds PoiMapViewModel from the fragment's poi argument.
 */
package app.biz.map.poi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brivirel.app.biz.main.map.PoiMapFragment

class PoiMapViewModelFactory(private val fragment: PoiMapFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PoiMapViewModel(fragment.args.poi) as T
}
