/*
 * Handles a tap on the register button. It hides the soft keyboard, then checks the email and then
 * the password, and puts an error only on the first field that fails. When both pass, it logs a
 * sign-up analytics event and starts registration through the fragment's view model. Errors set on
 * an earlier tap are not cleared here.
 */
package app.auth.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.databinding.Analytics
import app.databinding2.AbstractAuthFormBinding
import com.brivirel.app.R
import com.brivirel.app.biz.welcome.RegisterFragment

class RegisterSubmitListener(val fragment: RegisterFragment,val binding : AbstractAuthFormBinding) : View.OnClickListener { override fun onClick(v: View?) {
                // hide the soft keyboard before validating
                val currentFocusedView = fragment.requireActivity().currentFocus
                // With no focused view there is no window token to pass, so the keyboard step is
                // skipped.
                if (currentFocusedView != null) {
                    ContextCompat.getSystemService(
                        fragment.requireContext(),
                        InputMethodManager::class.java
                    )?.hideSoftInputFromWindow(
                        currentFocusedView.windowToken,
                        0
                    )

                }
                val email = binding.emailEdit.text.toString()
                val password = binding.passwordEdit.text.toString()

                when {
                    !Patterns.EMAIL_ADDRESS.matcher(email)
                        .matches() -> binding.emailLayout.error =
                        fragment.getString(R.string.validation_email_fail)

                    // Reached only once the email passes, so a bad email with an empty password
                    // shows just the email error. isEmpty lets a password of only spaces through.
                    TextUtils.isEmpty(password) -> binding.passwordLayout.error =
                        fragment.getString(R.string.validation_password_required)

                    else -> {
                        // SIGN UP EVENT

                        val bundle = Bundle()
                        bundle.putString("sign_up_method", "email")
                        Analytics.logEvent("sign_up", bundle)

                        // register also stores the email, so a later verify-mail resend goes to
                        // this address.
                        RegisterFragment.getViewModel(
                            fragment
                        ).register(email, password)
                    }
                }
            }
        }
