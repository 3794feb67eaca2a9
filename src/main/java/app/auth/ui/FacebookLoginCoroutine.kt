/*
 * Signs a user in with a Facebook access token, following the same loading, chainSession, await
 * and success-or-error path as the email login. The request carries type "facebook" and the token.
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
 * Coroutine 處理 Facebook 登入
 *
 * 以 SessionRequest {type: "facebook", fb_token} 建立 session
 */
class FacebookLoginCoroutine(
    private val viewModel: AuthViewModel,
    private val accessToken: String
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.loginState.value = NetworkState.loading()
        try {
            viewModel.chainSession(
                ApiService.travel98Api.session(
                    SessionRequest(
                        type = "facebook",
                        fb_token = accessToken
                    )
                )
            ).subscribeOn(Schedulers.io()).await()

            // This runs only if the awaited call finished without throwing. A failure goes to the
            // catch, where it is logged and reported through loginState with the text from
            // TripUtils.getErrorMessage.
            viewModel.loginState.value = NetworkState.success()
        } catch (e: Exception) {
            Timber.e(e)
            viewModel.loginState.value=NetworkState.error(TripUtils.getErrorMessage(e))
        }
    }
}
