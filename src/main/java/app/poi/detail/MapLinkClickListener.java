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

import kotlin.jvm.internal.Intrinsics;

import java.net.URLEncoder;

/**
 * $id 0 opens directions to the POI in Google Maps. $id 1 shows the POI in the detail fragment.
 */
public final class MapLinkClickListener implements View.OnClickListener {
    public final int $id;
    public final Object fragment;
	public final Object poi;

    @Override
    public void onClick(View it) {
        try {
		int i = $id;
		switch (i) {
			case 0: {
                // The poi_name_ch value is URL-encoded as UTF-8 so spaces and non-ASCII text stay
                // intact inside the query string.
                StringBuilder goMap = new StringBuilder()
                        .append("https://www.google.com/maps/dir/?api=1&destination=")
                        .append(URLEncoder.encode(((Poi) poi).getPoi_name_ch(), "UTF-8"))
                        .append("&travelmode=");
				String route_mode = ((Poi) poi).getRoute_mode();
				// A POI with no route mode falls back to driving.
				if (route_mode == null) {
					route_mode = RouteMode.Companion.getDRIVING();
				}
                Uri uri = Uri.parse(goMap.append(route_mode).toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                Context requireContext = ((PoiDetailFragment) this.fragment).requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The intent is bound to the Maps package. Without that app installed, a toast is
                // shown and no other app gets the link.
                if (TripUtils.INSTANCE.isPackageInstalled(requireContext, "com.google.android.apps.maps")) {
                    intent.setPackage("com.google.android.apps.maps");
                    ((PoiDetailFragment) this.fragment).requireActivity().startActivity(intent);
                    break;
                } else {
                    // The duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(((PoiDetailFragment) this.fragment).requireContext(), (int) R.string.not_found_google_map, 1).show();
                    break;
                }
			}
			case 1: {
				((PoiDetailFragment) this.fragment).showNearbyPoi((Poi) this.poi);
                break;
			}
			default:
				throw null;
        }
        } catch (Throwable thrown) {
            // Anything thrown, including the checked encoding exception, leaves as it is.
            throw rethrow(thrown);
        }
    }

    public MapLinkClickListener(int id, Object fragment, Object poi) {
        this.$id = id;
        this.fragment = fragment;
		this.poi = poi;
    }

    // Passes the encoding exception on unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
