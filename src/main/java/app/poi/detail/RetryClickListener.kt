/*
 * Reruns the retry action carried by a state, and does nothing when the state has none.
 */
package app.poi.detail

import android.view.View
import com.brivirel.app.network.NetworkState

class RetryClickListener(private val networkState: NetworkState<*>) : View.OnClickListener {

    override fun onClick(view: View) {
        networkState.retry?.invoke()
    }
}
