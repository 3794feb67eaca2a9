/*
 * Binds a segmented group of three radio tabs, for my trips, recommended and nearby, and holds no
 * variables. The constructor maps the group and its tabs, passes them to TripTabsBindingBase,
 * clears the group's tag, registers itself on the root view and invalidates. The other methods
 * only set, read or clear one dirty flag under the lock on this instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class TripTabsBinding extends TripTabsBindingBase {

    public static final SparseIntArray viewIndices;

    static {
        // btn_my_trip, btn_recommend and btn_near_by fill slots 1 to 3, and the SegmentedGroup
        // root fills slot 0, giving the 4 slots passed to mapBindings.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.btn_my_trip, 1);
        viewIndices.put(R.id.btn_recommend, 2);
        viewIndices.put(R.id.btn_near_by, 3);
    }

    /**
     * Starts at -1 with every bit set, so the binding counts as dirty even before invalidateAll()
     * runs.
     */
    public long dirtyFlags = -1;

    public TripTabsBinding(DataBindingComponent bindingComponent, View view) {
        // The three tabs come first in slot order 1, 2, 3 and the group comes last from slot 0,
        // which matches the base constructor's parameter order.
        super(bindingComponent, view, 0,
                (RadioButton) ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIndices)[1],
                (RadioButton) ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIndices)[2],
                (RadioButton) ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIndices)[3],
                (SegmentedGroup) ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIndices)[0]);
        // init root view ref
        this.segmentGroup.setTag(null);
        // set data bind ref
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means dirty. 1 is enough because hasPendingBindings() only tests against zero.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
