/*
 * Starts sign-in. The layout gets this fragment through setFragment. onLoginClick and
 * onSignInClick take a View, the shape of layout-bound click handlers. The Facebook button reports
 * through a CallbackManager, and WelcomeStateObserver follows the activity-wide loginState.
 */
package com.brivirel.app.biz.welcome

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.auth.ui.AuthViewModel
import app.auth.ui.AuthViewModelFactory
import app.auth.ui.FacebookLoginCallback
import app.auth.ui.WelcomeStateObserver
import app.databinding.TripUtils
import app.databinding2.WelcomeBindingBase
import com.brivirel.app.R
import com.brivirel.app.network.NetworkState
import com.facebook.CallbackManager

/**
 * The sign-in start: email login, sign up, or Facebook. The view model is shared by the whole
 * sign-in activity.
 */
class WelcomeFragment : Fragment() {
    val viewModel: AuthViewModel by activityViewModels { AuthViewModelFactory() }
    /**
     * One manager per fragment instance. onCreateView registers the Facebook callback on it again
     * each time the view is built.
     */
    private val callbackManager = CallbackManager.Factory.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<WelcomeBindingBase>(
            inflater, R.layout.fragment_welcome, container, false
        )
        binding.setFragment(this)
        // FacebookLoginCallback gets this fragment to act on the login result.
        binding.btnLoginWithFacebook.registerCallback(callbackManager, FacebookLoginCallback(this))
        viewModel.loginState.observe(
            viewLifecycleOwner,
            WelcomeStateObserver<NetworkState<Any>>(this, binding)
        )
        return binding.root
    }

    /**
     * The view parameter is unused. Navigates by destination id with the slide animation.
     */
    fun onLoginClick(view: View) {
        findNavController().navigate(R.id.login, null, TripUtils.slideForwardOptions)
    }

    fun onSignInClick(view: View) {
        findNavController().navigate(R.id.register, null, TripUtils.slideForwardOptions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook's SDK completes a login only when its activity result is forwarded to the
        // callback manager.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
