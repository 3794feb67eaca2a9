package app.network.statemap.dual

import com.brivirel.app.biz.main.trip.edit.TripEditFragment
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes the pending confirmation with `true` when the dialog action fires. */
class TripEditTrueCallback(
    private val continuation: CancellableContinuation<Boolean>,
    fragment: TripEditFragment
) : (MaterialDialog) -> Unit {
    /**
     * Resuming the same continuation a second time throws, so only one dialog action may fire it.
     */
    override fun invoke(dialog: MaterialDialog) {
        continuation.resume(true)
    }
}
