package app.biz.map.poi

class RetryLambda internal constructor(private val fragment: PoiMapLoadDataContinuation) : () -> Unit {

    override fun invoke() {
        // Each invocation starts a new loadData() call on the view model.
        this.fragment.viewModel.loadData()
    }

}
