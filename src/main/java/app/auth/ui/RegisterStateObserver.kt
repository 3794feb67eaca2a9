/*
 * Updates the register form from each NetworkState. The submit button and progress bar swap places
 * while LOADING, and the error layout shows only on FAILED. On SUCCESS the screen moves to the
 * confirmation screen and loginState is reset.
 */
package app.auth.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment.findNavController
import app.databinding2.AbstractAuthFormBinding
import com.brivirel.app.R
import com.brivirel.app.biz.welcome.RegisterFragment
import com.brivirel.app.network.NetworkState
import app.databinding.TripUtils

class RegisterStateObserver(val fragment:RegisterFragment, val binding: AbstractAuthFormBinding) : Observer<Any> {
    override fun onChanged(state: Any) {
        state as NetworkState<*>
        // Each visibility is recomputed on every state, so a later SUCCESS also hides an error
        // layout shown by an earlier FAILED.
        binding.submitButton.visibility =
            if (state.state == NetworkState.State.LOADING) View.GONE else View.VISIBLE
        binding.progressBar.visibility =
            if (state.state == NetworkState.State.LOADING) View.VISIBLE else View.GONE
        binding.errorLayout.visibility =
            if (state.state == NetworkState.State.FAILED) View.VISIBLE else View.GONE

        when (state.state) {
            NetworkState.State.SUCCESS -> {
                // show the registration confirmation and reset the state

                findNavController(fragment).navigate(
                    R.id.action_register_confirm, null, TripUtils.slideForwardOptions
                )
                // Moving loginState off SUCCESS matters because LiveData replays its latest value
                // to new observers. A stored SUCCESS would otherwise navigate to the confirmation
                // screen again.
                RegisterFragment.getViewModel(fragment).loginState.value =
                    NetworkState.Companion.empty()
            }
            // The failure message is shown as HTML in statusText, inside the error layout made
            // visible above.
            NetworkState.State.FAILED -> {
                val msg = state.msg

                with(fragment) {
                    binding.statusText.setHtmlText(msg)
                }

            }
            else -> {
            }

        }
    }
}
