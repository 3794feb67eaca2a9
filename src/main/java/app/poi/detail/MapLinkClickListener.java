/*
 * Handles a tap for one POI on the detail screen. Action 0 builds a Google Maps directions URL
 * from the POI's name and route mode and opens it in the Maps app, or shows a toast when that app
 * is absent; action 1 hands the POI to the fragment's showNearbyPoi. Any throwable, including the
 * checked encoding exception, leaves onClick unchecked through rethrow.
 */
package app.poi.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.brivirel.app.R;
import app.databinding.TripUtils;
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment;
import com.brivirel.app.network.Poi;
import com.brivirel.app.network.RouteMode;

import java.net.URLEncoder;

/**
 * action 0 opens directions to the POI in Google Maps. action 1 shows the POI in the detail
 * fragment.
 */
public final class MapLinkClickListener implements View.OnClickListener {
    public final int action;
    public final PoiDetailFragment fragment;
	public final Poi poi;

    @Override
    public void onClick(View view) {
        try {
		switch (action) {
			case 0: {
                // The POI name is URL-encoded as UTF-8 so that spaces and non-ASCII characters
                // survive in the query string.
                StringBuilder goMap = new StringBuilder()
                        .append("https://www.google.com/maps/dir/?api=1&destination=")
                        .append(URLEncoder.encode(poi.getPoi_name_ch(), "UTF-8"))
                        .append("&travelmode=");
				String route_mode = poi.getRoute_mode();
				// A POI with no route mode falls back to driving, so the URL never ends in the
				// literal text null.
				if (route_mode == null) {
					route_mode = RouteMode.Companion.getDRIVING();
				}
                Uri uri = Uri.parse(goMap.append(route_mode).toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                Context context = fragment.requireContext();
                // Without the Maps app the user only gets a toast; the intent is not handed to any
                // other app.
                if (TripUtils.INSTANCE.isPackageInstalled(context, "com.google.android.apps.maps")) {
                    intent.setPackage("com.google.android.apps.maps");
                    fragment.requireActivity().startActivity(intent);
                    break;
                } else {
                    Toast.makeText(fragment.requireContext(), R.string.not_found_google_map, Toast.LENGTH_LONG).show();
                    break;
                }
			}
			case 1: {
				fragment.showNearbyPoi(poi);
                break;
			}
			default:
				throw new IllegalStateException("Unknown action " + action);
        }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public MapLinkClickListener(int action, PoiDetailFragment fragment, Poi poi) {
        this.action = action;
        this.fragment = fragment;
		this.poi = poi;
    }

    // Passes the encoding exception on unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler accept throwing a Throwable with no throws clause;
        // the return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
