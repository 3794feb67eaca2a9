package app.poi.detail

/**
 * 讓 ViewModel 的 refresh() 函式變成 Lambda function
 */
class RetryViewModelAction(val observer: PoiDetailStateObserver): () -> Unit {
    override fun invoke() {
        // Reads fragment.viewModel at call time, not when the action is built.
        observer.fragment.viewModel.refresh()
    }
}
