/*
 * Shows a dialog with a dismiss button that lists the fragment's poiTypes. The chosen option is
 * handled by a PoiEditSubmitAction, which receives both the dialog and this listener.
 */
package app.trip.detail.poi

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.brivirel.app.R
import com.brivirel.app.biz.main.trip.detail.PoiEditFragment

class PoiDialogClickListener(val fragment: PoiEditFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = view.context
        val dialog = MaterialDialog(context)
        dialog.customListAdapter(PoiOptionAdapter(fragment.poiTypes, PoiEditSubmitAction(dialog, this)))
        dialog.negativeButton(R.string.dismiss)
        dialog.show()
    }

}
