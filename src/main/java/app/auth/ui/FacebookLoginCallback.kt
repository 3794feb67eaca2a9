package app.auth.ui

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.brivirel.app.biz.welcome.WelcomeFragment
import timber.log.Timber

/**
 * Hands the token of a Facebook sign-in to the welcome screen's view model; an error is logged.
 */
internal class FacebookLoginCallback(private val fragment: WelcomeFragment) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        fragment.viewModel.loginWithFacebook(result.accessToken.token)
    }

    override fun onCancel() {}

    override fun onError(error: FacebookException) {
        Timber.e(error)
    }
}
