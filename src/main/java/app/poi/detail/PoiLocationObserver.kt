package app.poi.detail

import androidx.lifecycle.Observer
import b.C.ta
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.brivirel.app.biz.main.PoiIcons
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi

class PoiLocationObserver(private val owner: MapReadyCoroutine) : Observer<NetworkState<Poi>> {
    override fun onChanged(networkState: NetworkState<Poi>?) {
        val netSta = networkState!!

        if (netSta.state == NetworkState.State.SUCCESS) {
            // Handlers are registered only after a successful state arrives, and they receive that
            // state.
            owner.map.a { owner.fragment.goNavOnClick(netSta) }
            owner.map.a { owner.fragment.mapClick(netSta) }


            // On success, lat, lng and poi_short_type must be present, or this throws.
            val latLng = LatLng(netSta.data!!.lat!!.toDouble(), netSta.data.lng!!.toDouble())
            owner.map.b(ta.a(latLng, 15.0f))
            val options = MarkerOptions()
            options.position(latLng)
            options.d = ta.b(PoiIcons.poiIconRes(netSta.data.poi_short_type!!))
            // Each successful emission adds another marker.
            owner.map.a(options)
        }
    }
}
