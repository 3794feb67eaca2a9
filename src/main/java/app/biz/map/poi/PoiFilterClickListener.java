package app.biz.map.poi;

import android.view.View;

import com.brivirel.app.biz.main.map.PoiMapFragment;
import com.brivirel.app.network.Poi;

/**
 * Toggles one POI type filter on the map view model. filter 0 is hotel, 1 restaurant and 2 site.
 */
public final class PoiFilterClickListener implements View.OnClickListener {
    public final int filter;
    public final PoiMapFragment fragment;

    @Override
    public void onClick(View view) {
        switch (filter) {
            case 0: {
				// The selection is flipped first, so updateFilter gets the new selected state, not
				// the old one.
				view.setSelected(!(view.isSelected()));
				
                fragment.getViewModel().updateFilter(Poi.Companion.getHOTEL(), view.isSelected());
                break;
            }
            case 1: {
				view.setSelected(!(view.isSelected()));
				
                fragment.getViewModel().updateFilter(Poi.Companion.getRESTAURANT(), view.isSelected());
                break;
            }
            case 2: {
				view.setSelected(!(view.isSelected()));
				
                fragment.getViewModel().updateFilter(Poi.Companion.getSITE(), view.isSelected());
                break;
            }
            // Any other filter throws NullPointerException.
            default:
                throw new IllegalStateException("Unknown filter " + filter);
        }
    }

    public PoiFilterClickListener(int filter, PoiMapFragment fragment) {
        this.filter = filter;
        this.fragment = fragment;
    }
}
