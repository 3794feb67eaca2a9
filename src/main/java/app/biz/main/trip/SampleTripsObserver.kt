/*
 * Drives the sample trips screen from a NetworkState. Loading shows a loading view. Failure shows
 * an error view whose retry reloads trips through the fragment's view model. Success shows the
 * trip list with a fresh TripsAdapter. Tapping a trip opens a bottom sheet, and confirming in it
 * copies that trip through the same view model.
 */
package app.biz.main.trip

import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.brivirel.app.R
import app.databinding2.ProgressListBinding
import com.brivirel.app.biz.main.trip.SampleTripsFragment
import com.brivirel.app.ui.showError
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Trip

class SampleTripsObserver<T>(private val fragment: SampleTripsFragment, private val binding: ProgressListBinding) : Observer<T> {
    override fun onChanged(value: T) {
        val networkState = value as NetworkState<*>
        when (networkState.state) {
            NetworkState.State.LOADING -> binding.dataLayout.showLoading()
            // The retry lambda calls loadTrips, so a new LOADING then result reaches this observer
            // again.
            NetworkState.State.FAILED -> binding.dataLayout.showError(networkState.msg) { fragment.viewModel.loadTrips() }
            NetworkState.State.SUCCESS -> {
                binding.dataLayout.showContent()
                val lv = binding.myList
                // Tapping a sample trip asks for confirmation before copying it
                val adapter = TripsAdapter {
                    if (it is Trip) {
                        val trip_id = it.trip_id
                        val ctx = fragment.requireActivity()
                        MaterialDialog(ctx, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                            title(R.string.confirm_use_sample_trip)
                            positiveButton(R.string.confirm_use_sample) {
                                fragment.viewModel.copySampleTrip(trip_id)
                            }
                            // Cancel only closes the sheet.
                            negativeButton(R.string.cancel) {}
                        }.show()
                    }
                }
                // Success data is read as an array of Trip, and the non-null assertion throws if
                // data is null.
                val trips = (networkState.data!! as Array<Trip>)
                // Map returns the same Trip objects, so clearing trip_date also changes the trips
                // held in the state.
                val sampleTrips = trips.asIterable().map {
                    it.trip_date = null;
                    it
                }
                adapter.setItems(sampleTrips)
                // Every success emission builds a new adapter and replaces the one already set on
                // the list.
                lv.adapter = adapter
            }
            else -> {
                //do nothing
            }
        }
    }
}
