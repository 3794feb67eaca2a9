/*
 * Shows the loading layout only while the observed network state is LOADING.
 */
package app.trip.detail.poi

import android.view.View
import androidx.lifecycle.Observer
import app.databinding2.ProgressListBindingBase
import com.brivirel.app.network.NetworkState

class ProgressVisibilityObserver<T>(val binding: ProgressListBindingBase) :
    Observer<T> {
    override fun onChanged(t: T) {
        // Any value that is not a NetworkState fails the cast, and both SUCCESS and FAILED hide
        // the layout.
        binding.loadingLayout.visibility =
                if ((((t as NetworkState<*>).state == NetworkState.State.LOADING)))
                    View.VISIBLE else View.GONE
    }
}
