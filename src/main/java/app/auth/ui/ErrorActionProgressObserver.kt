/*
 * Shows the form's loading bar only while the observed value is a LOADING NetworkState, and hides
 * it for every other state. A value of any other type fails the cast.
 */
package app.auth.ui

import android.view.View
import androidx.lifecycle.Observer
import app.databinding2.AbstractAuthFormBinding
import com.brivirel.app.network.NetworkState

class ErrorActionProgressObserver(val binding: AbstractAuthFormBinding) : Observer<Any> {
    override fun onChanged(state: Any) {
        state as NetworkState<*>
        binding.loadingBar.visibility =
            if (state.state == NetworkState.State.LOADING) View.VISIBLE else View.GONE
    }
}
