package app.poi.detail

/**
 * 讓 ViewModel 的 retry() 函式變成 Lambda function
 */
class RetryViewModelAction(val observer: PoiDetailStateObserver): () -> Unit {
    override fun invoke() {
        // Reads fragment.viewModel at call time, not when the action is built.
        observer.fragment.viewModel.retry()
    }
}
