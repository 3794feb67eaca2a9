/*
 * Calls the fragment's navigateBack when invoked, usable as a callback.
 */
package app.trip.detail.poi

import com.brivirel.app.biz.main.trip.detail.TripDetailFragment

internal class TripDetailBackAction(val fragment: TripDetailFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.navigateBack()
    }
}
