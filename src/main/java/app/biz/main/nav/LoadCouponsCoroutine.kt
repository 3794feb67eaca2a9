/*
 * Loads coupons into a MemoryViewModel's couponsState. It sets loading first, then the fetched
 * list, or an error whose retry reloads coupons.
 */
package app.biz.main.nav

import app.databinding.TripUtils
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await

object LoadCouponsCoroutine {
	suspend fun MemoryViewModel.run() {
		try {
			couponsState.value = NetworkState.loading()
			// The request runs on the IO scheduler, and await suspends until it answers.
			val resp = ApiService.travel98Api.get_coupons()
				.subscribeOn(Schedulers.io())
				.await()
			couponsState.value = NetworkState.success(resp.coupons)
		} catch (e: Exception) {
			couponsState.value = NetworkState.error(TripUtils.getErrorMessage(e), retry = RetryCouponsAction(this))
		}
	}
}
