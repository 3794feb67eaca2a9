/*
 * Navigates back through the fragment held by the given empty-trip observer, when invoked.
 */
package app.trip.detail.poi

import com.brivirel.app.biz.main.trip.detail.TripDetailFragment

internal class TripEmptyBackAction(val observer: TripEmptyObserver<*>) :
    () -> Unit {
    override fun invoke() {
        observer.fragment.navigateBack()
    }
}
