/*
 * Fills a MemoryViewModel's currenciesState from the API. It moves through loading to either the
 * currency list or an error message.
 */
package app.biz.main.nav

import app.databinding.TripUtils
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await

object LoadCurrenciesCoroutine {
	suspend fun MemoryViewModel.run() {
		try {
			currenciesState.value = NetworkState.loading()
			val resp = ApiService.travel98Api.get_currencies()
				.subscribeOn(Schedulers.io())
				.await()
			currenciesState.value = NetworkState.success(resp.currencies)
		} catch (e: Exception) {
			// Any exception becomes an error state, and its retry action calls loadCurrencies
			// again.
			currenciesState.value = NetworkState.error(TripUtils.getErrorMessage(e), retry = RetryCurrenciesAction(this))
		}
	}
}
