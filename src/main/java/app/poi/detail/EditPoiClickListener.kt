/*
 * Opens the POI editor in "edit" mode. The shown Poi is converted into a PatchTrip UpsertPoi
 * request object and passed along with a display name and the current destination's id.
 */
package app.poi.detail

import android.view.View
import app.databinding.TripUtils
import app.databinding.TripUtils.slideForwardOptions
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import androidx.navigation.fragment.findNavController

class EditPoiClickListener(
    val poi: Poi,
    val fragment: PoiDetailFragment
): View.OnClickListener {
    override fun onClick(v: View?) {
        val fromDest = fragment.findNavController().currentDestination!!
        // Prefers poi_name_ch and falls back to poi_name; if both are null, the !! throws.
        val name = poi.poi_name_ch?: poi.poi_name!!
        val newData = TripUtils.convertObject(poi, PatchTrip.Request.UpsertPoi::class.java)
        val action = PoiDetailDirections
            .toEditPoi(name, newData,"edit", fromDest.id)
        fragment.findNavController().navigate(action, slideForwardOptions)
    }
}
