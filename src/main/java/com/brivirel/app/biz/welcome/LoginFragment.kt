/*
 * Builds the login form around the AuthViewModel that the activity shares. The binding gets the
 * view model and the view's lifecycle, the click listener submits through the same view model, and
 * LoginStateObserver follows loginState.
 */
package com.brivirel.app.biz.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.auth.ui.AuthViewModel
import app.auth.ui.AuthViewModelFactory
import app.auth.ui.LoginClickListener
import app.auth.ui.LoginStateObserver
import app.auth.ui.TextInputErrorReset
import app.databinding2.LoginFragmentBinding
import com.brivirel.app.network.NetworkState

/**
 * Email and password login. A good login opens the main screen and closes the sign-in activity.
 */
class LoginFragment : Fragment() {
    private val viewModel: AuthViewModel by activityViewModels { AuthViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LoginFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, the layout's LiveData expressions would not observe changes.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.loginButton.setOnClickListener(LoginClickListener(this, binding, viewModel))
        // Typing in a field clears the error that validation put on it.
        val clearEmailError = TextInputErrorReset(0, binding)
        binding.emailInput.doAfterTextChanged { clearEmailError.invoke(it.toString()) }
        // The same reset class serves both fields: 0 for email, 1 for password.
        val clearPasswordError = TextInputErrorReset(1, binding)
        binding.passwordInput.doAfterTextChanged { clearPasswordError.invoke(it.toString()) }
        // loginState belongs to the activity-scoped view model, which WelcomeFragment and
        // RegisterFragment also observe.
        viewModel.loginState.observe(
            viewLifecycleOwner,
            LoginStateObserver<NetworkState<Any>>(this, viewModel)
        )
        return binding.root
    }
}
