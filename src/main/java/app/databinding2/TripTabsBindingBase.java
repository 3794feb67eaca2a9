/*
 * Abstract data-binding base holding a SegmentedGroup and its three radio-button tabs. A subclass
 * maps them from its layout and passes them in. Each is stored in a final field once the
 * ViewDataBinding constructor has taken the component, root and local field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import info.hoang8f.android.segmented.SegmentedGroup;

public abstract class TripTabsBindingBase extends ViewDataBinding {

    public final RadioButton tabMyTrip;
    public final RadioButton tabRecommend;
    public final RadioButton tabNearBy;
    public final SegmentedGroup segmentGroup;

    public TripTabsBindingBase(Object bindingComponent, View root,
                               int localFieldCount, RadioButton tabMyTrip, RadioButton tabRecommend,
                               RadioButton tabNearBy, SegmentedGroup segmentGroup) {
        super(bindingComponent, root, localFieldCount);
        this.tabMyTrip = tabMyTrip;
        this.tabRecommend = tabRecommend;
        this.tabNearBy = tabNearBy;
        this.segmentGroup = segmentGroup;
    }
}
