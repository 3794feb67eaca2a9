/*
 * Dialog and resource helpers for adding points of interest to a trip. showAddPoiDialog lists the
 * trip's days counted from the trip date and keeps OK disabled until a day is picked. It then
 * builds an insert request that appends the POI to that day and opens the POI edit screen. The
 * other two helpers map route modes and POI types to label and icon resources.
 */
package app.biz.main.nav

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import app.databinding.TripUtils
import app.biz.search.keyword.TripDayAdapter
import app.biz.search.keyword.PoiDirections
import app.trip.detail.poi.TripDetailViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.customListAdapter
import com.brivirel.app.R
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import com.brivirel.app.network.RouteMode

class PoiDialogs {

  companion object {

    /**
     * show a dialog to ask the date to which the POI will be added
     */
    fun showAddPoiDialog(fragment: Fragment, tripViewModel: TripDetailViewModel, poiType: String,
                         poiId: String, poiName: String, navReturnId: Int, navOptions: FragmentNavigator.Extras?) {
      //what date to which to add the POI?
      val dialog = MaterialDialog(fragment.requireActivity())
      dialog.title(R.string.which_date_trip_to_add)
      // Requires trip data already loaded in the view model; a null response, date or day count
      // throws here.
      val tripResponse = tripViewModel.tripData.value!!.data!!
      val summary = tripResponse.summary
      val date = TripUtils.parseDate(summary.trip_date!!)
      val dayCount = summary.trip_days!!.toInt()
      val adapter = TripDayAdapter(date, dayCount, EnablePositiveButton(dialog))
      dialog.customListAdapter(adapter)
      dialog.positiveButton(R.string.OK) {
        // The adapter position indexes tripResponse.days directly, so row 2 maps to the third day
        // of the response.
        val day = tripResponse.days[adapter.selectedPosition]
        val tdid = day.tdid
        it.dismiss()

        val tripDay = tripViewModel.findDayById(tdid)
        // seq equals the day's current POI count, so a day holding 3 POIs gives the new one seq 3,
        // placing it last.
        val upsertPoi = PatchTrip.Request.UpsertPoi(
          seq = tripDay!!.pois.size,
          poi_currency = tripViewModel.trip.summary.trip_currency,
          poi_type = poiType,
          poi_id = poiId,
          poi_name = poiName,
          tdid = tdid)

        //goto PoiEditFragment with action=insert
        val navArgs = PoiDirections.actionAddPoi(fragment.getString(R.string.new_poi), upsertPoi, "insert", navReturnId, null)
        // The default slide options apply only when no navigator extras are passed; with extras,
        // the options are null.
        fragment.findNavController().navigate(R.id.poi_edit, navArgs.arguments,
          if (navOptions == null) TripUtils.slideForwardOptions else null, navOptions)
      }
      // enabled once a date is selected
      dialog.getActionButton(WhichButton.POSITIVE).isEnabled = false

      dialog.negativeButton(R.string.dismiss)
      dialog.show()
    }

    //label of each travelMode in route
    @StringRes
    fun routeModeLabelRes(travelMode: String?): Int {
      return when (travelMode) {
        RouteMode.DRIVING -> R.string.driving
        RouteMode.WALKING -> R.string.walking
        RouteMode.TRANSIT -> R.string.transit
        else -> R.string.na
      }
    }

    // icon based on poi_type
    @DrawableRes
    fun poiIconRes(poiType: String): Int {
      // Unknown types yield -1 rather than a resource id, so callers must check before use.
      return when (poiType) {
        Poi.HOTEL -> R.drawable.icon_poi_big_pink
        Poi.RESTAURANT -> R.drawable.icon_poi_big_blue
        Poi.SITE -> R.drawable.icon_poi_big_green
        else -> -1
      }
    }
  }
}
