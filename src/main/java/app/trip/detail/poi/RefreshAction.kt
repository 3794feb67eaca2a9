/*
 * Reloads the trip through the host's view model when invoked.
 */
package app.trip.detail.poi

class RefreshAction(private val host: LoadLastTripCoroutine) : () -> Unit {
    override fun invoke() {
        host.viewModel.loadTrip()
    }
}
