/*
 * Posts a fresh SelectOrCreateTrip event on the shared bus at every invocation.
 */
package app.biz.main.coupon.util

import app.databinding.EventBusHolder
import app.trip.event.SelectOrCreateTrip

internal object EventPostAction : () -> Unit {

    override fun invoke() {

        EventBusHolder.bus.post(SelectOrCreateTrip())
    }
}
