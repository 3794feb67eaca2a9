package app.poi.detail

import com.brivirel.app.network.NetworkState

/**
 * 讓 NetworkState 的 retry 變成 Lambda function
 */
class CouponRetryAction(val state: NetworkState<*>): () -> Unit {
    /**
     * Runs the retry of the FAILED state that the retry button was built from.
     */
    override fun invoke() {
        state.retry?.invoke()
    }
}
