/*
 * Builds the sign-up form. The policy line's HTML links are rerouted through LinkClickableSpan by
 * setHtmlText. The submit listener and both error resets get the binding. loginState and
 * tokenState from the shared AuthViewModel are watched by three observers.
 */
package com.brivirel.app.biz.welcome

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.auth.ui.AuthViewModel
import app.auth.ui.AuthViewModelFactory
import app.auth.ui.ErrorActionProgressObserver
import app.auth.ui.LinkClickableSpan
import app.auth.ui.LoginFormErrorReset
import app.auth.ui.RegisterStateObserver
import app.auth.ui.RegisterSubmitListener
import app.auth.ui.StateToastObserver
import app.databinding2.SignInBinding
import com.brivirel.app.R

/**
 * Sign-up form. Links in its texts (the policy line, the server's error) are handled by
 * LinkClickableSpan.
 */
class RegisterFragment : Fragment() {
    /**
     * Activity scope, shared with the login and welcome screens.
     */
    private val viewModel: AuthViewModel by activityViewModels { AuthViewModelFactory() }
    private lateinit var binding: SignInBinding

    /**
     * Let helpers outside the class reach the private binding and view model. getBinding throws
     * before onCreateView has run.
     */
    companion object {
        fun getBinding(fragment: RegisterFragment): SignInBinding = fragment.binding
        fun getViewModel(fragment: RegisterFragment): AuthViewModel = fragment.viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false)
        // The !! throws if the layout lacks this view.
        binding.root.findViewById<TextView>(R.id.txt_sign_in_now)!!
            .setHtmlText(getString(R.string.sign_in_now))
        binding.submitButton.setOnClickListener(RegisterSubmitListener(this, binding))
        val clearEmailError = LoginFormErrorReset(0, binding)
        binding.emailEdit.doAfterTextChanged { clearEmailError.invoke(it.toString()) }
        // The same reset class serves both fields: 0 for email, 1 for password.
        val clearPasswordError = LoginFormErrorReset(1, binding)
        binding.passwordEdit.doAfterTextChanged { clearPasswordError.invoke(it.toString()) }
        viewModel.loginState.observe(viewLifecycleOwner, RegisterStateObserver(this, binding))
        // tokenState gets two observers. One receives the fragment and the other only the binding.
        viewModel.tokenState.observe(viewLifecycleOwner, StateToastObserver(this))
        viewModel.tokenState.observe(viewLifecycleOwner, ErrorActionProgressObserver(binding))
        return binding.root
    }

    /**
     * Shows html, with each link handed to LinkClickableSpan instead of a browser.
     */
    fun TextView.setHtmlText(html: String) {
        // Copied into a SpannableStringBuilder because the fromHtml result need not allow adding
        // or removing spans.
        val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        // Each URLSpan is replaced by a LinkClickableSpan with the same start, end and flags. The
        // replacement is given the old span, so the link target stays reachable.
        for (span in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
            spanned.setSpan(
                LinkClickableSpan(this@RegisterFragment, span),
                spanned.getSpanStart(span), spanned.getSpanEnd(span), spanned.getSpanFlags(span)
            )
            // Removed so that a tap reaches only the new span.
            spanned.removeSpan(span)
        }
        setText(spanned)
        // Without a LinkMovementMethod, the TextView does not deliver taps to clickable spans.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
