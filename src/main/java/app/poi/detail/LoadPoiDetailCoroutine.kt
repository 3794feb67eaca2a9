/*
 * Fetches one POI's detail for its view model and publishes the result to poiState, first loading
 * and then success or an error message.
 */
package app.poi.detail

import app.databinding.TripUtils
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await
import timber.log.Timber

suspend fun PoiDetailViewModel.loadPoiDetail() {
    this.poiState.value = NetworkState.loading()
    try {
        // poiType picks the API path. The Rx call runs on the IO scheduler and is awaited, so the
        // suspend function waits without blocking the calling thread.
        val detail = ApiService.travel98Api.get_poi_detail(TripUtils.getPoiApiPath(poiType), poiId).subscribeOn(Schedulers.io()).await()
        poiState.value = NetworkState.success(detail)
    } catch (e: Exception) {
        Timber.e(e)
        this.poiState.value = NetworkState.error(TripUtils.getErrorMessage(e))
    }
}
