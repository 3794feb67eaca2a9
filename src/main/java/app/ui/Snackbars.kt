package app.ui

import android.view.View
import com.brivirel.app.R
import com.google.android.material.snackbar.Snackbar

object Snackbars {
    /** Shows msg until dismissed, with a retry action that calls callback. */
    fun show(view: View, msg: String, callback: () -> Unit) {
        Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) { callback() }
            .show()
    }
}
