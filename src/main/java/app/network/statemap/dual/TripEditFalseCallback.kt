package app.network.statemap.dual

import com.brivirel.app.biz.main.trip.edit.TripEditFragment
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes the pending confirmation with `false` when the dialog action fires. */
class TripEditFalseCallback(
    private val continuation: CancellableContinuation<Boolean>,
    fragment: TripEditFragment
) : (MaterialDialog) -> Unit {
    /**
     * Answers false; since a continuation resumes only once, this and the true action must not
     * both fire.
     */
    override fun invoke(dialog: MaterialDialog) {
        continuation.resume(false)
    }
}
