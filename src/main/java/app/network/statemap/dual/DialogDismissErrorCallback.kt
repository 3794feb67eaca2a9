package app.network.statemap.dual

import common.dialog.core.EditDialog

/** Dismisses the dialog when the waiting coroutine is cancelled. */
class DialogDismissErrorCallback(private val dialog: EditDialog) : (Throwable?) -> Unit {
    /**
     * The cause is not inspected; any completion dismisses the dialog.
     */
    override fun invoke(throwable: Throwable?) {
        dialog.dismiss()
    }
}
