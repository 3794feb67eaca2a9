/*
 * Sends the POI held in a NetworkState to the detail fragment when the Google map is tapped,
 * reaching that fragment through the observer's map-ready holder. The tapped LatLng is never read,
 * and actions 0 and 1 run the same steps.
 */
package app.poi.detail;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment;
import com.brivirel.app.network.NetworkState;
import com.brivirel.app.network.Poi;

/**
 * Map callback. Both action values ignore the LatLng and show the POI held in the NetworkState's
 * data.
 */
public final class LocationClickListener implements GoogleMap.OnMapClickListener {
    public final int action;
	
	public final NetworkState<Poi> state;
    public final PoiLocationObserver observer;
	
    @Override
    public void onMapClick(LatLng location) {
        switch (action) {
            case 0: {
                // The fragment is looked up at tap time through the observer rather than stored in
                // this listener.
                PoiDetailFragment poiDetailFragment = observer.getMapReady().getFragment();
                poiDetailFragment.showNearbyPoi(state.getData());
                break;
            }
            case 1: {
                PoiDetailFragment poiDetailFragment = observer.getMapReady().getFragment();
                poiDetailFragment.showNearbyPoi(state.getData());
                break;
            }
            default:
                // Any action other than 0 or 1 passes the constructor but throws
                // IllegalStateException on the first map tap.
                throw new IllegalStateException("Unknown action " + action);
        }
    }

    /**
     * Arguments come in the order observer, state.
     */
    public LocationClickListener(int action, PoiLocationObserver observer, NetworkState<Poi> state) {
        this.action = action;
        this.observer = observer;
		this.state = state;
    }
}
