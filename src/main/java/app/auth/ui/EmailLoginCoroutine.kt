/*
 * Signs a user in with email and password. It sets loginState to loading, builds an email-type
 * SessionRequest, and hands the session call to the view model's chainSession. The resulting
 * stream is subscribed on the IO scheduler and awaited. loginState then ends as success, or as an
 * error message if anything fails.
 */
package app.auth.ui

import app.databinding.TripUtils
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.SessionRequest
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * Coroutine 處理 Email 登入
 *
 * 以 SessionRequest {type: "email", email, password} 建立 session
 */
class EmailLoginCoroutine(
    private val viewModel: AuthViewModel,
    private val email: String,
    private val password: String,
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.loginState.value = NetworkState.loading()
        try {
            viewModel.chainSession(
                ApiService.travel98Api.session(
                    SessionRequest(
                        type = "email",
                        email = email,
                        password = password
                    )
                )
            ).subscribeOn(Schedulers.io()).await()

            // Success is set only after the awaited stream completes. Any Exception thrown by the
            // request or by chainSession goes to the catch, where it is logged and turned into an
            // error message.
            viewModel.loginState.value = NetworkState.success()
        } catch (e: Exception) {
            Timber.e(e)
            viewModel.loginState.value=NetworkState.error(TripUtils.getErrorMessage(e))
        }
    }
}
