package app.poi.detail

// Reloads the POI with the owner's current id and type.
class RetryAction(private val owner: LoadNextRoutine): Function0<Unit> {
    /**
     * The id and type are read when retry is invoked, not when this action is created.
     */
    override fun invoke() {
        owner.viewModel.loadPoi(owner.poiId, owner.poiType)
    }
}
