/*
 * Shows the loaded POI on the map. On each success state it registers a map click handler that
 * receives that state, centres the camera on the POI and adds a marker with the icon for the POI's
 * short type.
 */
package app.poi.detail

import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.biz.main.nav.PoiDialogs
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi

class PoiLocationObserver(val mapReady: MapReadyCoroutine) : Observer<NetworkState<Poi>> {
    override fun onChanged(networkState: NetworkState<Poi>) {
        if (networkState.state == NetworkState.State.SUCCESS) {
            // The handler is registered only after a successful state arrives, and it receives
            // that state.
            mapReady.map.setOnMapClickListener(LocationClickListener(0, this, networkState))


            // On success, lat, lng and poi_short_type must all be non-null; the !! operators throw
            // otherwise.
            val latLng = LatLng(networkState.data!!.lat!!.toDouble(), networkState.data.lng!!.toDouble())
            // Zoom 15 frames the POI at roughly street level.
            mapReady.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f))
            val options = MarkerOptions()
            options.position(latLng)
            options.icon(BitmapDescriptorFactory.fromResource(PoiDialogs.poiIconRes(networkState.data.poi_short_type!!)))
            mapReady.map.addMarker(options)
        }
    }
}
