package app.network.statemap.dual

import com.brivirel.app.biz.main.trip.edit.TripEditFragment
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes the pending confirmation with `true` when the dialog action fires. */
class TripEditTrueIndexedCallback(
    private val continuation: CancellableContinuation<Boolean>,
    fragment: TripEditFragment,
    index: Int
) : (MaterialDialog) -> Unit {
    /**
     * Answers true; a second resume of this continuation would throw, so fire at most once.
     */
    override fun invoke(dialog: MaterialDialog) {
        continuation.resume(true)
    }
}
