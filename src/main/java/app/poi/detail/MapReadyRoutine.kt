/*
 * Feeds the POI state to the map, observed for the fragment's view lifetime.
 */
package app.poi.detail

fun observePoiState(mapReady: MapReadyCoroutine) {
    mapReady.fragment.viewModel.poiState.observe(
        mapReady.fragment.viewLifecycleOwner,
        PoiLocationObserver(mapReady)
    )
}
