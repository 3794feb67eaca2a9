/*
 * Acts as a no-argument function that logs a debug line and then starts the fragment's postponed
 * enter transition, for any caller that takes a () -> Unit.
 */
package app.trip.detail.poi

import app.databinding2.ProgressListBindingBase
import com.brivirel.app.biz.main.trip.detail.TripDetailFragment
import timber.log.Timber

class StartTransitionAction(
    private val fragment: TripDetailFragment,
    dataBinding: ProgressListBindingBase
) : (() -> Unit) {

    override fun invoke() {
        Timber.d("startPostponedEnterTransition")
        fragment.startPostponedEnterTransition()
    }

}
