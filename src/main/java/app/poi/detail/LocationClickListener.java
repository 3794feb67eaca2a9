package app.poi.detail;

import com.google.android.gms.maps.model.LatLng;
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment;
import com.brivirel.app.network.NetworkState;
import com.brivirel.app.network.Poi;

import kotlin.jvm.internal.Intrinsics;

/**
 * Map callback. Both $id values ignore the LatLng and show the POI held in the NetworkState's
 * data.
 */
public final class LocationClickListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {
    public final int $id;
	
	public final Object state;
    public final Object fragment;
	
    @Override
    public void onMapClick(LatLng location) {
        int i = $id;
        switch (i) {
            case 0: {
                PoiLocationObserver it = (PoiLocationObserver) this.fragment;
                PoiDetailFragment poiDetailFragment = it.getMapReady().getFragment();
                Object data = ((NetworkState) this.state).getData();
                // A NetworkState with no data throws here.
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                poiDetailFragment.showNearbyPoi((Poi) data);
                break;
            }
            case 1: {
                PoiLocationObserver it = (PoiLocationObserver) this.fragment;
                PoiDetailFragment poiDetailFragment = it.getMapReady().getFragment();
                Object data = ((NetworkState) this.state).getData();
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                poiDetailFragment.showNearbyPoi((Poi) data);
                break;
            }
            default:
                throw null;
        }
    }

    /**
     * Arguments come in the order fragment, state. fragment must be a PoiLocationObserver and
     * state a NetworkState.
     */
    public LocationClickListener(int id, Object fragment, Object state) {
        this.$id = id;
        this.fragment = fragment;
		this.state = state;
    }
}
