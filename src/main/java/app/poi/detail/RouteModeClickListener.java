package app.poi.detail;

import android.view.View;

import app.trip.args.ChangeRouteMode;
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment;
import com.brivirel.app.network.Poi;
import com.brivirel.app.network.RouteMode;

/**
 * Emits a ChangeRouteMode on the trip view model. $id picks the mode: 0 is driving, 1 transit and
 * 2 walking.
 */
public final class RouteModeClickListener implements View.OnClickListener {
	public final Object $end;
    public final Object $start;
    public final Object $fragment;
	
    public final int $id;

    @Override
	public void onClick(View v) {
		int i = $id;
		String route_mode = null;
		Poi mStart = null;
		Poi mEnd = null;
		PoiDetailFragment poiDetailFragment = null;
		switch (i) {
			case 0: {
				// The ends are swapped, so the stored start becomes the event's end and the stored
				// end becomes its start.
				mEnd = (Poi) this.$start;
				mStart = (Poi) this.$end;
				poiDetailFragment = (PoiDetailFragment) this.$fragment;
                route_mode = RouteMode.Companion.getDRIVING();
                poiDetailFragment.getTripViewModel().getRouteModeEvent()
                        .load(new ChangeRouteMode(mStart, mEnd, route_mode));
                break;
			}
			case 1: {
                mEnd = (Poi) this.$start;
				mStart = (Poi) this.$end;
				poiDetailFragment = (PoiDetailFragment) this.$fragment;
                route_mode = RouteMode.Companion.getTRANSIT();
                poiDetailFragment.getTripViewModel().getRouteModeEvent()
                        .load(new ChangeRouteMode(mStart, mEnd, route_mode));
                break;
			}
			case 2: {
                mEnd = (Poi) this.$start;
				mStart = (Poi) this.$end;
				poiDetailFragment = (PoiDetailFragment) this.$fragment;
                route_mode = RouteMode.Companion.getWALKING();
                poiDetailFragment.getTripViewModel().getRouteModeEvent()
                        .load(new ChangeRouteMode(mStart, mEnd, route_mode));
                break;
			}
			// Any other $id throws NullPointerException.
			default:
				throw null;
        }
    }

    /**
     * Arguments come in the order start, end, fragment. The fragment must be a PoiDetailFragment.
     */
    public RouteModeClickListener(int id, Object start, Object end, Object fragment) {
		this.$start = start;
		this.$end = end;
		this.$fragment = fragment;
        this.$id = id;
    }
}
