/*
 * Holds the user's own trip list. loadList fetches it in the view model scope and publishes
 * loading, then success or error, through tripsState. A failed load stores a retry action that
 * calls loadList again, and retry runs that action if one is set.
 */
package app.biz.main.trip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.databinding.TripUtils
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.MyTripsResponse
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class MyTripsViewModel : ViewModel() {
    val tripsState = MutableLiveData<NetworkState<MyTripsResponse>>()
    private var retryAction: (() -> Unit)? = null

    fun loadList() {
        viewModelScope.launch {
            tripsState.value = NetworkState.loading()
            try {
                val trips = ApiService.travel98Api.get_my_trips().subscribeOn(Schedulers.io()).await()
                tripsState.value = NetworkState.success(trips)
            } catch (e: Exception) {
                tripsState.value = NetworkState.error(TripUtils.getErrorMessage(e))
                retryAction = {
                    loadList()
                }
            }
        }
    }

    /**
     * Does nothing until a load has failed once. A later success does not clear the stored action,
     * so retry can still reload.
     */
    fun retry() {
        retryAction?.invoke()
    }
}
