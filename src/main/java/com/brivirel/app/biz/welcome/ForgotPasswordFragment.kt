/*
 * Builds the password reset form. It prefills the email from the arguments, gives the binding to
 * the OK listener and to the error-clearing action, and acts as a MainScope-backed CoroutineScope
 * for code handed this fragment.
 */
package com.brivirel.app.biz.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.auth.ui.ClearEmailErrorAction
import app.auth.ui.ForgotPasswordClickListener
import app.auth.ui.ForgotPasswordFragmentArgs
import app.databinding2.EmailFormBinding
import com.brivirel.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Asks the server to mail a password reset. The email may come filled in from the caller.
 */
class ForgotPasswordFragment : Fragment(), CoroutineScope by MainScope() {
    private val args: ForgotPasswordFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<EmailFormBinding>(
            inflater, R.layout.fragment_forgot_password, container, false
        )
        binding.inputEdit.setText(args.email)
        binding.okButton.setOnClickListener(ForgotPasswordClickListener(this, binding))
        val clearEmailError = ClearEmailErrorAction(binding)
        // Each edit passes the full new text to the action.
        binding.inputEdit.doAfterTextChanged { clearEmailError(it.toString()) }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine in this scope once the fragment itself is destroyed. Rebuilding
        // only the view keeps the scope alive.
        cancel()
    }
}
