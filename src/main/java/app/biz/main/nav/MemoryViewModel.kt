/*
 * Holds the currency and coupon load states as LiveData and starts both loads when created. Each
 * load runs a Load*Coroutine extension in viewModelScope, which writes into these fields.
 */
package app.biz.main.nav

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.app.network.GetCoupons
import com.brivirel.app.network.GetCurrency
import com.brivirel.app.network.NetworkState
import kotlinx.coroutines.launch

class MemoryViewModel : ViewModel() {
	val currenciesState: MutableLiveData<NetworkState<List<GetCurrency.Currency>>> = MutableLiveData()
	val couponsState: MutableLiveData<NetworkState<List<GetCoupons.Coupon>>> = MutableLiveData()

	init {
		loadCurrencies()
		loadCoupons()
	}

	fun loadCurrencies() {
		viewModelScope.launch {
			// with puts the object in scope, so its MemoryViewModel.run extension applies to this.
			with(LoadCurrenciesCoroutine) { run() }
		}
	}

	fun loadCoupons() {
		viewModelScope.launch {
			with(LoadCouponsCoroutine) { run() }
		}
	}

	companion object {
		val instance = MemoryViewModel()
	}
}
