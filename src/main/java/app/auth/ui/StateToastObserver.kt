/*
 * Shows a long toast for SUCCESS and FAILED NetworkState values and ignores all other states. On
 * success the state's data is the text. Failures go to ToastUtils.show with the whole state.
 */
package app.auth.ui

import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import androidx.lifecycle.Observer
import com.brivirel.app.biz.welcome.RegisterFragment
import com.brivirel.app.network.NetworkState
import app.util.ToastUtils

/**
 * For some results we just want to show a plain old toast notification
 */
class StateToastObserver(val fragment:RegisterFragment) : Observer<Any> {
    override fun onChanged(state: Any) {
        state as NetworkState<*>
        when (state.state) {
            // The data must be a non-null CharSequence: null throws NullPointerException and any
            // other type throws ClassCastException.
            NetworkState.State.SUCCESS -> Toast.makeText(
                fragment.requireContext(),
                state.data!! as CharSequence,
                LENGTH_LONG
            ).show()

            NetworkState.State.FAILED -> ToastUtils.show(
                state,
                fragment.requireContext(),
                LENGTH_LONG
            )
            else -> {
            }
        }
    }
}
