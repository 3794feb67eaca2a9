/*
 * Builds the NavDirections for moving from the area list into one region. actionRegionSelect wraps
 * its arguments in a private data class whose getArguments packs them into a Bundle under "navId",
 * "region" and "title". AreaFragmentArgs reads navId and title back under the same keys. The
 * action id is always R.id.action_region_select.
 */
package app.biz.main.area.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.app.R
import com.brivirel.app.network.AreaResponse.Region
import java.io.Serializable

object AreaNavigations {

    private data class ActionRegionSelect(
        val navId: Int,
        val region: Region,
        val title: String
    ) : NavDirections {
        override fun getActionId(): Int {
            return R.id.action_region_select
        }

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("navId", this.navId)
            // Parcelable is tested first, so a Region that implements both interfaces goes in
            // through putParcelable. If it implements neither, building the arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Region::class.java)) {
                result.putParcelable("region",
                    this.region as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(Region::class.java)) {
                result.putSerializable("region",
                    this.region as Serializable
                )
            } else {
                throw UnsupportedOperationException(Region::class.java
                    .name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("title", this.title)
            return result
        }
    }

    fun actionRegionSelect(navId: Int, region: Region, title: String) : NavDirections {
        return ActionRegionSelect(navId, region, title)
    }

}
