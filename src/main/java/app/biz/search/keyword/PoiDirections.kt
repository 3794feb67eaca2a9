/*
 * Builds NavDirections objects for four navigation actions out of the keyword search screen, each
 * pairing an action id with a Bundle of arguments. Callers can only use the companion factory
 * functions, since the direction classes are private, and the factories repeat the constructor
 * defaults. Each getArguments call builds a fresh Bundle, writing fields under fixed string keys
 * that whatever reads the arguments must use too. Poi and UpsertPoi values are written as
 * Parcelable or Serializable, depending on which interface their class implements, and this is
 * checked when the Bundle is built.
 */
package app.biz.search.keyword

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.app.R
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import java.io.Serializable

class PoiDirections private constructor() {
  private data class ActionSwitchPoiSearchregion(
    val title: String = "abc",
    val navId: Int = R.id.action_global_poi_search_region_selected
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_switch_poi_searchregion

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      result.putInt("navId", this.navId)
      return result
    }
  }

  /**
   * transNameOption is put into the Bundle even when it is null, so the key is always present and
   * may hold a null value.
   */
  private data class ActionAddPoi(
    val title: String = "abcd",
    val upsertPoi: PatchTrip.Request.UpsertPoi,
    val action: String = "edit",
    val navReturnId: Int = R.id.action_return_to_detail,
    val transNameOption: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_add_poi

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      // The interface check runs on the class, not the instance, so every call takes the same
      // branch. Parcelable wins when both interfaces apply, and the exception can only come from
      // getArguments, never from construction.
      if (Parcelable::class.java.isAssignableFrom(PatchTrip.Request.UpsertPoi::class.java)) {
        result.putParcelable("upsertPoi", this.upsertPoi as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PatchTrip.Request.UpsertPoi::class.java)) {
        result.putSerializable("upsertPoi", this.upsertPoi as Serializable)
      } else {
        throw UnsupportedOperationException(PatchTrip.Request.UpsertPoi::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("action", this.action)
      // These keys use snake_case, such as nav_return_id and transName_option, unlike the
      // camelCase field names, so renaming a field does not change the key that readers look up.
      result.putInt("nav_return_id", this.navReturnId)
      result.putString("transName_option", this.transNameOption)
      return result
    }
  }

  private data class ActionKeywordSarch(
    val hideActionbar: Boolean,
    val tdid: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_keyword_sarch

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("hideActionbar", this.hideActionbar)
      result.putString("tdid", this.tdid)
      return result
    }
  }

  private data class ActionSearchViewPoi(
    val poiId: String,
    val title: String,
    val tpid: String?,
    val tdid: String?,
    val poiType: String,
    val hideBottomView: Boolean,
    val poiDetail: Poi,
    val transNameImage: String?,
    val transNameTitle: String?,
    val transNameAdd: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_search_view_poi

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("poi_id", this.poiId)
      result.putString("title", this.title)
      // tpid and tdid may be null, and putString then stores the key with a null value rather than
      // leaving it out.
      result.putString("tpid", this.tpid)
      result.putString("tdid", this.tdid)
      result.putString("poi_type", this.poiType)
      result.putBoolean("hideBottomView", this.hideBottomView)
      if (Parcelable::class.java.isAssignableFrom(Poi::class.java)) {
        result.putParcelable("poiDetail", this.poiDetail as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Poi::class.java)) {
        result.putSerializable("poiDetail", this.poiDetail as Serializable)
      } else {
        throw UnsupportedOperationException(Poi::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("transName_image", this.transNameImage)
      result.putString("transName_title", this.transNameTitle)
      result.putString("transName_add", this.transNameAdd)
      return result
    }
  }

  /**
   * These factories are the only way to get these directions, and because the classes are data
   * classes, two results built from equal arguments compare equal.
   */
  companion object {
    fun actionSwitchPoiSearchregion(title: String = "abc", navId: Int =
        R.id.action_global_poi_search_region_selected): NavDirections =
        ActionSwitchPoiSearchregion(title, navId)

    /**
     * upsertPoi has no default, so it must always be passed, by name if title is left at its
     * default.
     */
    fun actionAddPoi(title: String = "abcd", upsertPoi: PatchTrip.Request.UpsertPoi, action: String = "edit",
                     navReturnId: Int = R.id.action_return_to_detail, transNameOption: String? = null):
        NavDirections = ActionAddPoi(title, upsertPoi, action, navReturnId, transNameOption)

    fun actionKeywordSarch(hideActionbar: Boolean, tdid: String): NavDirections =
        ActionKeywordSarch(hideActionbar, tdid)

    fun actionSearchViewPoi(
      poiId: String,
      title: String,
      tpid: String?,
      tdid: String?,
      poiType: String,
      hideBottomView: Boolean,
      poiDetail: Poi,
      transNameImage: String?,
      transNameTitle: String?,
      transNameAdd: String?
    ): NavDirections = ActionSearchViewPoi(poiId, title, tpid, tdid, poiType, hideBottomView,
        poiDetail, transNameImage, transNameTitle, transNameAdd)
  }
}
