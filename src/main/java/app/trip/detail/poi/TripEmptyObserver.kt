/*
 * Handles a trip request's outcome for the case where no trip exists. A failed state is shown as a
 * long toast built from the state object. A successful state with null data sets the action bar
 * title to the not-available string, but only while trip_detail is current. It then fills the
 * progress layout with an info-icon error whose my_trip button navigates back.
 */
package app.trip.detail.poi

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding2.ProgressListBindingBase
import app.util.ToastUtils
import com.brivirel.app.ui.showError
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import com.brivirel.app.R
import com.brivirel.app.biz.main.trip.detail.TripDetailFragment
import com.brivirel.app.network.NetworkState

internal class TripEmptyObserver<T>(
    val fragment: TripDetailFragment,
    val binding: ProgressListBindingBase
) :
    Observer<T> {

    override fun onChanged(t: T) {
        when ((t as NetworkState<*>).state) {
            NetworkState.State.FAILED -> {
                ToastUtils.show(t, fragment.requireContext(), Toast.LENGTH_LONG)
            }
            NetworkState.State.SUCCESS -> {
                // Success with non-null data does nothing here, and LOADING and other states are
                // ignored too.
                if (t.data == null) {
                    // The title changes only while trip_detail is on screen, so another
                    // destination's title is left alone.
                    fragment.findNavController().currentDestination
                        ?.let { destination ->
                            if (destination.id == R.id.trip_detail) {
                                (fragment.activity as? AppCompatActivity)?.supportActionBar
                                    ?.setTitle(R.string.na)
                            }
                        }
                    // The message comes from select_or_create_a_trip, and the button labelled
                    // my_trip calls navigateBack on this observer's fragment.
                    binding.progressLayout.showError(
                        fragment.getString(R.string.select_or_create_a_trip),
                        FontAwesomeIcons.fa_info_circle,
                        R.string.my_trip,
                        TripEmptyBackAction(this)
                    )
                }
            }
            else -> {}
        }
    }
}
