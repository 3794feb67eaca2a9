package app.poi.detail;

import android.view.View;

import app.trip.args.ChangeRouteMode;
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment;
import com.brivirel.app.network.Poi;
import com.brivirel.app.network.RouteMode;

/**
 * Emits a ChangeRouteMode on the trip view model. mode picks the route mode: 0 is driving, 1
 * transit and 2 walking.
 */
public final class RouteModeClickListener implements View.OnClickListener {
	public final Poi start;
    public final Poi end;
    public final PoiDetailFragment fragment;
	
    public final int mode;

    @Override
	public void onClick(View v) {
		switch (mode) {
			case 0: {
                fragment.getTripViewModel().getRouteModeFetcher()
                        .load(new ChangeRouteMode(start, end, RouteMode.Companion.getDRIVING()));
                break;
			}
			case 1: {
                fragment.getTripViewModel().getRouteModeFetcher()
                        .load(new ChangeRouteMode(start, end, RouteMode.Companion.getTRANSIT()));
                break;
			}
			case 2: {
                fragment.getTripViewModel().getRouteModeFetcher()
                        .load(new ChangeRouteMode(start, end, RouteMode.Companion.getWALKING()));
                break;
			}
			// Any other mode throws NullPointerException.
			default:
				throw new IllegalStateException("Unknown mode " + mode);
        }
    }

    /**
     * start is the stop whose route to the next stop, end, changes.
     */
    public RouteModeClickListener(int mode, Poi start, Poi end, PoiDetailFragment fragment) {
		this.start = start;
		this.end = end;
		this.fragment = fragment;
        this.mode = mode;
    }
}
