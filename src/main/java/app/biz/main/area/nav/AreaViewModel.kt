/*
 * Loads the area list as soon as the view model is created and exposes the progress and the result
 * as live data. loadAreas posts LOADING, waits for the mapped Rx request, then posts SUCCESS and
 * the locations. Any exception instead sets an error state and stores a ReloadAction built with
 * this view model, which retry() then runs.
 */
package app.biz.main.area.nav

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.databinding.TripUtils
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.AreaResponse.Location
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class AreaViewModel : ViewModel() {

    /**
     * Set only after a failed load. Until then retry() does nothing.
     */
    var retryAction : (() -> Unit)? = null

    val networkState = NetworkState.liveData()

    val locations = MutableLiveData<ArrayList<Location>>()

    init {
        // Loading starts in the constructor, before anything observes, so locations keeps the list
        // for observers that attach later.
        loadAreas()
    }

    fun loadAreas() {
        viewModelScope.launch {
            try {
                networkState.postValue(NetworkState.LOADING)
                // await suspends the coroutine while the request and mapping run on the io
                // scheduler.
                val areas = ApiService.travel98Api.get_areas()
                    .map(ResponseLocationsMapper)
                    .subscribeOn(Schedulers.io())
                    .await() // executed in background thread
                networkState.postValue(NetworkState.SUCCESS)
                locations.postValue(areas)
            } catch (e: Exception) {
                // The error state is set directly instead of posted, which works because
                // viewModelScope runs on the main thread.
                networkState.value = NetworkState.error(TripUtils.getErrorMessage(e))
                retryAction = ReloadAction(viewModel = this@AreaViewModel)
            }
        }
    }

    fun retry() {
        retryAction?.invoke()
    }

}
