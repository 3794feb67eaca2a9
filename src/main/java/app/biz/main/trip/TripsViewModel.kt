/*
 * Holds observable trip and status states and starts loading trips as soon as it is created. Each
 * request runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package app.biz.main.trip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Travel98Api
import com.brivirel.app.network.Trip
import kotlinx.coroutines.launch

class TripsViewModel : ViewModel() {

    val tripsState = MutableLiveData<NetworkState<Array<Trip>>>()
    val statusState = MutableLiveData<NetworkState<String>>()

    val api: Travel98Api = ApiService.travel98Api

    init {
        loadTrips()
    }

    fun copySampleTrip(tripId: String) {
        viewModelScope.launch {
            copyTrip(this@TripsViewModel, tripId)
        }
    }

    fun loadTrips() {
        viewModelScope.launch {
            loadSampleTrips()
        }
    }
}
