/*
 * Handles the login button. It checks the typed email and password, logs a login analytics event,
 * and hands the credentials to the view model, whose result is observed elsewhere.
 */
package app.auth.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.databinding.Analytics
import app.databinding2.LoginFragmentBinding
import com.brivirel.app.R
import com.brivirel.app.biz.welcome.LoginFragment

/**
 * 登陆点击事件
 */
class LoginClickListener(
    private val fragment: LoginFragment,
    private val binding: LoginFragmentBinding, private val viewModel: AuthViewModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        val email = binding.emailInput.text.toString()
        val password = binding.passwordInput.text.toString()
        // The checks run in order and stop at the first failure, so an empty password is only
        // flagged once the email is valid.
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
        ) {
            binding.emailLayout.error = fragment.getString(R.string.validation_email_fail)
            return
        }
        if (TextUtils.isEmpty(password)) {
            binding.passwordLayout.error = fragment.getString(R.string.validation_password_required)
            return
        }
        val bundle = Bundle()
        bundle.putString("sign_up_method", "email")
        Analytics.logEvent("login", bundle)
        viewModel.login(email, password)

    }


}
