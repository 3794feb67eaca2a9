/*
 * Enables the dialog's positive button on any selection, whichever position was chosen.
 */
package app.biz.main.nav

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton

//selection listener to enable the POSITIVE button
class EnablePositiveButton(private val dialog: MaterialDialog) : (Int)->Unit{
  override fun invoke(position: Int) {
    dialog.getActionButton(WhichButton.POSITIVE).isEnabled = true
  }
}
