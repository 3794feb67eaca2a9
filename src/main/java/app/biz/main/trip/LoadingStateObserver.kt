/*
 * Shows the progress list's loading layout while the observed NetworkState is LOADING, and sets it
 * to GONE for every other state.
 */
package app.biz.main.trip

import android.view.View
import androidx.lifecycle.Observer
import app.databinding2.ProgressListBinding
import com.brivirel.app.network.NetworkState

class LoadingStateObserver<T>(private val binding: ProgressListBinding) : Observer<T> {
    override fun onChanged(it: T) {
        binding.loadingLayout.visibility = if ((it as NetworkState<*>).state == NetworkState.State.LOADING) View.VISIBLE else View.GONE
    }
}
