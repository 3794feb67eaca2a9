/*
 * Reacts to login state changes from the view model. A failure shows its message, if any, as a
 * Toast, and a success navigates forward and closes the current activity. In both cases the state
 * is then reset to empty, and loading or other states are ignored.
 */
package app.auth.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding.TripUtils
import com.brivirel.app.R
import com.brivirel.app.biz.welcome.LoginFragment
import com.brivirel.app.network.NetworkState

/**
 * A simple [Observer] which will show an error Toast if the data fails to be loaded.
 * 登陆
 */
internal class LoginStateObserver<T>(
    private val fragment: LoginFragment,
    private val viewModel: AuthViewModel
) : Observer<T> {
    override fun onChanged(data: T) {
        val networkState = data as NetworkState<*>
        when (networkState.state) {
            NetworkState.State.FAILED -> {
                val msg = networkState.msg
                if (msg != null) {
                    Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_LONG).show()
                }
                // Resetting to empty keeps LiveData from handing the same failure to a new
                // observer and showing the Toast again.
                viewModel.loginState.setValue(NetworkState.empty<Any>())
            }
            NetworkState.State.SUCCESS -> {
                fragment.findNavController().navigate(
                    R.id.action_login_success, null,
                    TripUtils.slideForwardOptions, null
                )
                fragment.requireActivity().finish()
                viewModel.loginState.setValue(NetworkState.empty<Any>())
            }
            else -> {}
        }
    }

}
