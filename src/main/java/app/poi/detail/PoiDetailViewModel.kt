/*
 * Holds the state of the POI detail screen: the POI itself, go-next suggestions, and a poiData
 * stream derived from the shared coupon state through CouponForPoiSelector. Construction starts
 * the POI load and the go-next load at once, and results are published through LiveData for the
 * fragment's observers.
 */
package app.poi.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.databinding.TripUtils
import app.biz.main.nav.MemoryViewModel
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.GetCoupons
import com.brivirel.app.network.GoNext
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class PoiDetailViewModel(
    val poiId: String,
    val poiType: String
) : ViewModel() {

    val poiState: MutableLiveData<NetworkState<Poi>> = MutableLiveData()

    val goNextState = MutableLiveData<NetworkState<GoNext.Response>>()
    val poiData: LiveData<NetworkState<out Any>>

    init {
        // poiData follows the shared coupon state, narrowed to this POI's coupon.
        poiData = MemoryViewModel.instance.couponsState.map(
            CouponForPoiSelector<NetworkState<List<GetCoupons.Coupon>>, NetworkState<out Any>>(this)::apply)
        refreshPoi()
        loadNext(poiId, poiType)
    }

    fun loadNext(poiId: String, poiType: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting value directly is allowed; the Rx
            // call is subscribed on the io scheduler and awaited, which suspends the coroutine
            // without blocking.
            goNextState.value = NetworkState.loading()

            try {
                // The request key is the type followed by the id, so type "A" and id "7" give
                // "A7".
                val go_next = ApiService.travel98Api.get_next(poiType + poiId)
                    .subscribeOn(Schedulers.io())
                    .await()
                goNextState.value = NetworkState.success(go_next)

            } catch (err: Exception) {
                Timber.e(err)
                // The retry lambda reruns the request with the same arguments; RetryClickListener
                // invokes it when the retry button is tapped.
                goNextState.value = NetworkState.error(TripUtils.getErrorMessage(err), retry = { loadNext(poiId, poiType) })
            }
        }
    }

    fun refreshPoi() {
        viewModelScope.launch { loadPoiDetail() }
    }

    /**
     * Reloads only the POI detail; the go-next list is left as it is.
     */
    fun refresh () {
        refreshPoi()
    }

}
