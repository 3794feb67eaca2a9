/*
 * Inflates the success layout and gives the OK button a listener that holds this fragment. Nothing
 * else is kept.
 */
package com.brivirel.app.biz.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.auth.ui.RegisterSuccessDoneListener
import app.databinding2.LoginBinding
import com.brivirel.app.R

/**
 * Shown after signing up (the new account is already signed in); OK opens the main screen.
 */
class RegisterSuccessFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<LoginBinding>(
            inflater, R.layout.fragment_register_success, container, false
        )
        // Receives the fragment so that the listener can navigate or finish from it.
        binding.okButton.setOnClickListener(RegisterSuccessDoneListener(this))
        return binding.root
    }
}
