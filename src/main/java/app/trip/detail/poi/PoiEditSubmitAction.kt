package app.trip.detail.poi

import app.logging.Logger
import com.brivirel.app.biz.main.trip.detail.PoiEditFragment

class PoiEditSubmitAction(
    private val dialog: EditDialog,
    private val poiEditListener: PoiDialogClickListener
): (String) -> Unit {
    override fun invoke(text: String) {
        Logger.tree.logMessage(text)
        // The dialog is dismissed before the new type is passed to the fragment.
        dialog.dismiss()
        PoiEditFragment.updatePoiType(poiEditListener.fragment, text)
    }
}
