/*
 * Whenever the POI list changes, replaces the fragment's list adapter with a fresh PoiAdapter,
 * using the fragment as click callback. It then posts a task that draws the same POIs on the map.
 */
package app.tripmap.ui

import androidx.lifecycle.Observer
import com.google.android.gms.maps.GoogleMap
import com.brivirel.app.biz.main.trip_map.TripMapFragment
import com.brivirel.app.network.Poi

class PoiListObserver(
    val fragment: TripMapFragment,
    val map: GoogleMap
) : Observer<List<Poi>> {
    override fun onChanged(items: List<Poi>) {
        fragment.binding.recyclerList.adapter = PoiAdapter(items, fragment)
        fragment.binding.recyclerList.post(
            ListPostRunnable(
                this,
                items
            )
        )

    }

}
