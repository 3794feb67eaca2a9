package app.network.statemap.dual

import com.brivirel.app.biz.main.trip.edit.TripEditFragment
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes the pending confirmation with `false` when the dialog action fires. */
class TripEditFalseIndexedCallback(
    private val continuation: CancellableContinuation<Boolean>,
    fragment: TripEditFragment,
    index: Int
) : (MaterialDialog) -> Unit {
    /**
     * Answers false; only one of the paired actions may resume the continuation, as another resume
     * throws.
     */
    override fun invoke(dialog: MaterialDialog) {
        continuation.resume(false)
    }
}
