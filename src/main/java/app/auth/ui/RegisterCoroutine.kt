/*
 * Registers a new account with email and password. The register call's result goes through
 * chainSession in the same way as a login. Progress and the outcome are reported on loginState.
 */
package app.auth.ui

import app.databinding.TripUtils
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.RegisterRequest
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * Coroutine 處理註冊
 *
 * 註冊成功後直接回 session response
 */
class RegisterCoroutine(
    private val viewModel: AuthViewModel,
    private val email: String,
    private val password: String
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.loginState.value = NetworkState.loading()
        try {
            // The register response is passed to chainSession like a session response.
            // Registration and sign-in therefore finish as one awaited step, and any failure in
            // either becomes an error state.
            viewModel.chainSession(
                ApiService.travel98Api.register(
                    RegisterRequest(
                        email = email,
                        password = password
                    )
                )
            ).subscribeOn(Schedulers.io()).await()

            viewModel.loginState.value = NetworkState.success()
        } catch (e: Exception) {
            Timber.e(e)
            viewModel.loginState.value = NetworkState.error(TripUtils.getErrorMessage(e))
        }
    }
}
