/*
 * Handles a tap on the POI title. With no Poi but a tdid argument, it sends the user to create a
 * new POI. Otherwise it gives the title view a transition name for a shared-element transition and
 * opens the add-POI dialog. The dialog gets the view model, POI type and id, the displayed title
 * text, this destination's id and the transition extras.
 */
package app.poi.detail

import android.view.View
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.databinding2.PoiDetailBinding
import app.biz.main.nav.PoiDialogs
import com.brivirel.app.R
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment
import com.brivirel.app.network.Poi

/**
 * 點擊地點名稱
 */
class TitleClickListener(
    val fragment: PoiDetailFragment,
    val poi: Poi?,
    val binding: PoiDetailBinding
): View.OnClickListener {
    override fun onClick(v: View?) {
        val tdid = fragment.args.tdid
        // A null poi together with a null tdid also takes the else branch and opens the dialog.
        if (poi == null && tdid != null) {
            // 如果目前未新增 POI
            fragment.navigateToNewPoi(tdid)
        } else {
            // 做 ElementTransition
            binding.titleText.transitionName = fragment.getString(R.string.transition_name_label)
            // The transition name is set just before this, so the extras pair the view with the
            // name it actually carries.
            val extras = FragmentNavigatorExtras(
                binding.titleText to binding.titleText.transitionName)
            // The editor returns here: this destination's id goes to the dialog with the title shown on
            // screen.
            val returnId = fragment.findNavController().currentDestination!!.id

            PoiDialogs.showAddPoiDialog(
                fragment,
                fragment.tripViewModel,
                fragment.args.poiType, fragment.args.poiId,
                binding.titleText.text.toString(), returnId, extras)
        }
    }
}
