/*
 * Provides NavDirections for leaving the trips screen. The city selection direction carries a
 * navigation id and a title in its argument bundle. The region direction is delegated to
 * RegionDirections. The private action class gives value equality over its two arguments.
 */
package app.biz.main.trip

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.app.R
import app.databinding.RegionDirections

class TripDirections {
    /**
     * These defaults apply only to direct construction, because the factory below always passes
     * both values.
     */
    private class ActionToNavSelectCity(
            public val navId: Int = R.id.action_global_region_selected,
            public val title: String = "abc123"
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("navId", this.navId)
            result.putString("title", this.title)
            return result
        }

        /**
         * The action id is fixed and does not depend on navId, which travels only as an argument.
         */
        override fun getActionId(): Int = R.id.action_myTripsFragment_to_nav_select_city

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionToNavSelectCity

            if (navId != other.navId) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same two fields that equals compares, using the multiplier 31.
            var result = navId
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionMyTripsFragmentToNavSelectCity(navId=$navId, title=$title)"
        }
    }

    companion object {
        fun actionToNavSelectCity(navId: Int, title: String): NavDirections {
            return ActionToNavSelectCity(navId, title)
        }

        fun actionToRegion(areaId: String, areaName: String): NavDirections {
            return RegionDirections.actionGlobalRegionSelected(areaId, areaName)
        }
    }
}
