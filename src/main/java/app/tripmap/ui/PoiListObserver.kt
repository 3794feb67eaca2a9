package app.tripmap.ui

import androidx.lifecycle.Observer
import com.brivirel.app.biz.main.trip_map.TripMapFragment
import com.brivirel.app.network.Poi

class PoiListObserver(
    val fragment: TripMapFragment,
    val map: c.j.a.b.j.b_2
) : Observer<List<Poi>> {
    override fun onChanged(items: List<Poi>) {
        TripMapFragment.getBinding(fragment).list.adapter = PoiAdapter(items, fragment)
        // Posting defers showPois until the new adapter is set and the current pass finishes.
        TripMapFragment.getBinding(fragment).list.post(
            ListPostRunnable(
                this,
                items
            )
        )

    }

}
