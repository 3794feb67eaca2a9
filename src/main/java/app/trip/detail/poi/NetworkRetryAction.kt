/*
 * Runs the state's retry callback, if any, as a plain function.
 */
package app.trip.detail.poi

import com.brivirel.app.network.NetworkState

internal class NetworkRetryAction(val state: NetworkState<*>) :
    () -> Unit {
    override fun invoke() {
        state.retry?.invoke()
    }
}
