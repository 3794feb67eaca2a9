package app.network.statemap.dual

import com.brivirel.app.biz.main.trip.edit.TripEditFragment
import common.dialog.core.EditDialog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes the pending confirmation with `false` when the dialog action fires. */
class TripEditFalseCallback(
    private val continuation: CancellableContinuation<Boolean>,
    fragment: TripEditFragment
) : (EditDialog) -> Unit {
    /**
     * Answers false; since a continuation resumes only once, this and the true action must not
     * both fire.
     */
    override fun invoke(dialog: EditDialog) {
        continuation.resume(false)
    }
}
