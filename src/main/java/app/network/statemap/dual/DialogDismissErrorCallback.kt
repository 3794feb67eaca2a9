package app.network.statemap.dual

import com.afollestad.materialdialogs.MaterialDialog

/** Dismisses the dialog when the waiting coroutine is cancelled. */
class DialogDismissErrorCallback(private val dialog: MaterialDialog) : (Throwable?) -> Unit {
    /**
     * The cause is not inspected; any completion dismisses the dialog.
     */
    override fun invoke(throwable: Throwable?) {
        dialog.dismiss()
    }
}
