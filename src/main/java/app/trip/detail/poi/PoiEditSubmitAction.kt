/*
 * Handles a POI type chosen in a dialog: it logs the type, closes the dialog, then passes the type
 * to setPoiType on the listener's fragment.
 */
package app.trip.detail.poi

import com.afollestad.materialdialogs.MaterialDialog
import timber.log.Timber
import com.brivirel.app.biz.main.trip.detail.PoiEditFragment

class PoiEditSubmitAction(
    private val dialog: MaterialDialog,
    private val poiEditListener: PoiDialogClickListener
): (String) -> Unit {
    override fun invoke(poiType: String) {
        Timber.d(poiType)
        dialog.dismiss()
        poiEditListener.fragment.setPoiType(poiType)
    }
}
