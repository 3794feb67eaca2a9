/*
 * Builds the navigation action for the global region-selected route, which carries an area id and
 * an area name as string arguments.
 */
package app.databinding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.app.R

object RegionDirections {

    fun actionGlobalRegionSelected(areaId: String, areaName: String): NavDirections =
        ActionGlobalRegionSelected(
            areaId, areaName
        )

    /**
     * Because this is a data class, two directions with the same id and name compare equal.
     */
    private data class ActionGlobalRegionSelected(
        val areaId: String,
        val areaName: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_region_selected

        // Each call builds a new Bundle, and the destination reads the values under these exact
        // keys.
        override fun getArguments(): Bundle = Bundle().apply {
            putString("area_id", this@ActionGlobalRegionSelected.areaId)
            putString("area_name", this@ActionGlobalRegionSelected.areaName)
        }

    }
}
