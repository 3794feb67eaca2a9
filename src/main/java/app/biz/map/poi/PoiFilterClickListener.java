package app.biz.map.poi;

import android.view.View;

import com.brivirel.app.biz.main.map.PoiMapFragment;
import com.brivirel.app.network.Poi;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles one POI type filter on the map view model. $id 0 is hotel, 1 restaurant and 2 site.
 */
public final class PoiFilterClickListener implements View.OnClickListener {
    public final int $id;
    public final Object fragment;

    @Override
    public void onClick(View it) {
        int i = $id;
        switch (i) {
            case 0: {
                PoiMapFragment frag = (PoiMapFragment) fragment;
                Intrinsics.checkNotNullExpressionValue(it, "it");
				// The selection is flipped first, so setFilter gets the new selected state, not
				// the old one.
				it.setSelected(!(it.isSelected()));
				
                PoiMapFragment.getViewModel(frag).updateFilter(Poi.Companion.getHOTEL(), it.isSelected());
                break;
            }
            case 1: {
                PoiMapFragment frag = (PoiMapFragment) fragment;
                Intrinsics.checkNotNullExpressionValue(it, "it");
				it.setSelected(!(it.isSelected()));
				
                PoiMapFragment.getViewModel(frag).updateFilter(Poi.Companion.getRESTAURANT(), it.isSelected());
                break;
            }
            case 2: {
                PoiMapFragment frag = (PoiMapFragment) fragment;
                Intrinsics.checkNotNullExpressionValue(it, "it");
				it.setSelected(!(it.isSelected()));
				
                PoiMapFragment.getViewModel(frag).updateFilter(Poi.Companion.getSITE(), it.isSelected());
                break;
            }
            // Any other $id throws NullPointerException.
            default:
                throw null;
        }
    }

    public PoiFilterClickListener(int id, Object fragment) {
        this.$id = id;
        this.fragment = fragment;
    }
}
