/*
 * Exposes the observer's viewModel.retry as a no-argument function callback.
 */
package app.biz.main.area.nav

class RetryAction(val observer: NetworkStateObserver) : () -> Unit {

    override fun invoke() {
        observer.viewModel.retry()
    }
}
