package app.poi.detail

/**
 * Bound to the view lifecycle, so observation stops when the fragment's view is destroyed.
 */
fun observePoiState(fragment: MapReadyCoroutine) {
    fragment.fragment.viewModel.poiState.observe(
        fragment.fragment.viewLifecycleOwner,
        PoiLocationObserver(fragment)
    )
}
