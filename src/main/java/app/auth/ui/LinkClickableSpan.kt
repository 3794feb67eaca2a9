/*
 * Routes a tap on a URL span in the register screen by substring checks on its URL. The choice is
 * the forgot-password screen, a verify-mail resend, or the web view destination for any other URL.
 */
package app.auth.ui

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.navigation.fragment.NavHostFragment.findNavController
import app.biz.main.nav.WebViewFragmentArgs
import app.databinding.TripUtils
import com.brivirel.app.R
import com.brivirel.app.biz.welcome.RegisterFragment

class LinkClickableSpan(val fragment:RegisterFragment, val span: URLSpan) : ClickableSpan() {
    override fun onClick(view: View) {
        when {
            // Checks run in order, so a URL containing both "forgot_password" and "send_verify"
            // opens forgot password. The email field's current text is passed as that screen's
            // argument.
            span.url.contains("forgot_password") -> findNavController(fragment)
                .navigate(
                    R.id.forgotPasswordFragment,
                    ForgotPasswordFragmentArgs(
                        RegisterFragment.getBinding(
                            fragment
                        ).emailEdit.text.toString()
                    ).toBundle(),
                    TripUtils.slideForwardOptions
                )

            // Resends to the account saved by the last register call, not to the email field's
            // text.
            span.url.contains("send_verify") -> RegisterFragment.getViewModel(fragment).resendVerifyMail()
            else -> {
                // If there is no current destination or it has no label, the nullable label turns
                // into the string "null" for the title argument.
                findNavController(fragment).navigate(
                    R.id.webViewFragment,
                    WebViewFragmentArgs(
                        span.url,
                        findNavController(fragment).currentDestination?.label.toString()
                    ).toBundle(), TripUtils.slideForwardOptions
                )
            }
        }
    }
}
