package app.network.statemap.dual

import com.afollestad.materialdialogs.MaterialDialog

/** Dismisses the dialog when the waiting coroutine is cancelled. */
class DialogDismissCallback(private val dialog: MaterialDialog) : (Throwable?) -> Unit {
    /**
     * The throwable is ignored; the dialog is dismissed whatever ended the wait.
     */
    override fun invoke(throwable: Throwable?) {
        dialog.dismiss()
    }
}
