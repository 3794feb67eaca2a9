/*
 * Asks the server to resend the verification mail to an email. Progress is reported on tokenState,
 * not loginState. The request uses ApiService.verifyUrl and is awaited on the IO scheduler.
 */
package app.auth.ui

import app.databinding.AppHolder
import app.databinding.TripUtils
import com.brivirel.app.R
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * Coroutine 處理重發驗證信
 *
 * 使用 `post_send_verifiy_act(email)`。
 */
class ResendVerifyMailCoroutine(
    private val viewModel: AuthViewModel,
    private val email: String
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.tokenState.value = NetworkState.loading()
        try {
            val resp = ApiService.travel98Api.post_send_verifiy_act(ApiService.verifyUrl, email = email)
                .subscribeOn(Schedulers.io())
                .await()
            // A reply can arrive but still report failure. In that case the server's error_message
            // is shown, and the early return skips the success message.
            if (!resp.validated) {
                viewModel.tokenState.value = NetworkState.error(resp.error_message)
                return
            }
            // The success message is a formatted string resource with the email filled in.
            viewModel.tokenState.value = NetworkState.success(
                AppHolder.application.getString(R.string.resend_verify_success, email)
            )
        } catch (e: Exception) {
            Timber.e(e)
            viewModel.tokenState.value = NetworkState.error(TripUtils.getErrorMessage(e))
        }
    }
}
