/*
 * Maps a day index to that day's POIs, keeping only those with non-empty latitude and longitude
 * strings.
 */
package app.tripmap.ui

import android.text.TextUtils
import androidx.arch.core.util.Function
import com.brivirel.app.biz.main.trip_map.TripMapFragment
import com.brivirel.app.network.Poi

class GeoPoiFilter(val fragment: TripMapFragment) : Function<Int, List<Poi>> {
    override fun apply(dayIndex: Int): List<Poi> {
        // [todo] 假如 selectIdx 超出 days 範圍，會 crash
        val trip = fragment.tripViewModel.trip
        val day = trip.days[dayIndex]
        // TextUtils.isEmpty treats null and empty alike, so a POI missing either coordinate is
        // dropped.
        return day.pois.filter { !TextUtils.isEmpty(it.lat) && !TextUtils.isEmpty(it.lng) }
    }
}
