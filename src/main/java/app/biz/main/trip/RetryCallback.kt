/*
 * Zero-argument action that asks the observer's view model to retry.
 */
package app.biz.main.trip

class RetryCallback(val observer: TripsObserver<*>) : () -> Unit {
    override fun invoke() {
        observer.viewModel.retry()
    }
}
