/*
 * Fetches the POIs around a given Poi, publishes them through poisState, and lets the UI narrow
 * them by short type. Loading starts in init. The full result is kept in originPois, and every
 * filter change rebuilds the list from it.
 */
package app.biz.map.poi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.databinding.TripUtils
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class PoiMapViewModel(val poi: Poi) : ViewModel() {
    // 原始的数据
    lateinit var originPois: List<Poi>
    val poisState = MutableLiveData<NetworkState<List<Poi>>>()

    private val filters = ArrayList<String>()

    init {
        loadData()
    }

    fun updateFilter(filter: String, add: Boolean) {
        // Removing first keeps each type in the list at most once. An empty filter set shows every
        // POI.
        filters.remove(filter)
        if (add) filters.add(filter)
        val pois = if (filters.isNotEmpty()) {
            originPois.filter { it.poi_short_type in filters }
        } else {
            originPois
        }
        poisState.value = NetworkState.success(pois)
    }

    fun loadData() {
        viewModelScope.launch {
            try {
                poisState.value = NetworkState.loading()
                // Location is sent as "lat,lng", and the origin id as the short type followed by
                // poi_id. A null field throws here, and the catch reports it as an error with a
                // retry.
                val result = ApiService.travel98Api.get_poi_ranges("${poi.lat!!},${poi.lng!!}", "${poi.poi_short_type!!}${poi.poi_id!!}")
                    .subscribeOn(Schedulers.io()).await()
                originPois = result.pois
                poisState.value = NetworkState.success(originPois)
            } catch (e: Exception) {
                // log the failure
                Timber.e(e)
                poisState.value = NetworkState.error(TripUtils.getErrorMessage(e), e) { loadData() }
            }
        }
    }
}
