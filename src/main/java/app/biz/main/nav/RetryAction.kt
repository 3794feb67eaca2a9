/*
 * Runs the retry callback carried by a network state, if any.
 */
package app.biz.main.nav

import com.brivirel.app.network.NetworkState

class RetryAction(private val state: NetworkState<*>) : ()->Unit{
  override fun invoke() {
    state.retry?.invoke()
  }
}
