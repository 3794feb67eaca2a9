/*
 * Shows the reset confirmation, filling args.email into its message. It gives the OK button a
 * listener that holds this fragment.
 */
package com.brivirel.app.biz.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.auth.ui.ResetMailSentFragmentArgs
import app.auth.ui.ResetMailSentOkListener
import app.databinding2.MailSentBinding
import com.brivirel.app.R

/**
 * Tells which address the reset mail went to; OK goes back to login.
 */
class ResetMailSentFragment : Fragment() {
    private val args: ResetMailSentFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<MailSentBinding>(
            inflater, R.layout.fragment_reset_mail_sent, container, false
        )
        // The email becomes the format argument of reset_mail_sent.
        binding.mailSentText.text = getString(R.string.reset_mail_sent, args.email)
        binding.okButton.setOnClickListener(ResetMailSentOkListener(this))
        return binding.root
    }
}
