package app.trip.detail.poi

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetDistanceContinuation(private val viewModel: TripDetailViewModel, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    // These are the variables that need to "survive" through the steps
    var origin: Any? = null
    var destination: Any? = null
    var waypoints: Any? = null
    var route: Any? = null
    var distanceResult: Any? = null
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the step number in the low bits, then re-enters
        // getDistance with this same object.
        label = label or Int.MIN_VALUE
        return viewModel.getDistance(null,null,null, this)
    }
}
