/*
 * Drives the welcome screen from its login state. The progress bar shows only during loading, a
 * failure shows its message as a long Toast, and a success opens the main activity and finishes
 * the current one. Unlike the login observer, it leaves the state as it is afterwards.
 */
package app.auth.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.databinding2.WelcomeBindingBase
import com.brivirel.app.MainActivity
import com.brivirel.app.biz.welcome.WelcomeFragment
import com.brivirel.app.network.NetworkState

/**
 * A simple [Observer] which will show an error Toast if the data fails to be loaded.
 */
internal class WelcomeStateObserver<T>(
    private val fragment: WelcomeFragment,
    private val binding: WelcomeBindingBase
) : Observer<T> {
    override fun onChanged(data: T) {
        val networkState = data as NetworkState<*>
        // Any state other than LOADING, including empty, hides the bar with GONE.
        binding.progressBar.setVisibility(if (networkState.state === NetworkState.State.LOADING) View.VISIBLE else View.GONE)
        when (networkState.state) {
            NetworkState.State.FAILED -> Toast.makeText(
                fragment.requireContext(),
                networkState.msg,
                Toast.LENGTH_LONG
            ).show()
            NetworkState.State.SUCCESS -> {
                fragment.startActivity(Intent(fragment.requireActivity(), MainActivity::class.java))
                fragment.requireActivity().finish()
            }
            else -> {}
        }
    }

}
