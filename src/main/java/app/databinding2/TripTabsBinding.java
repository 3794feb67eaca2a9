package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Binding for the tab bar, whose root SegmentedGroup sits at slot 0.
 */
public class TripTabsBinding extends TripTabsBindingBase {

    public static final SparseIntArray viewIndices;

    static {
        // The three tab ids take slots 1 to 3, so the size passed to each lookup is 4.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.btn_my_trip, 1);
        viewIndices.put(R.id.btn_recommend, 2);
        viewIndices.put(R.id.btn_near_by, 3);
    }

    /**
     * Starts at -1 with every bit set, so the binding counts as dirty even before markDirty()
     * runs.
     */
    public long dirtyFlags = -1;

    public TripTabsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0,
                (RadioButton) ViewDataBinding.a(bindingComponent, view, 4, viewIndices)[1],
                (RadioButton) ViewDataBinding.a(bindingComponent, view, 4, viewIndices)[3],
                (RadioButton) ViewDataBinding.a(bindingComponent, view, 4, viewIndices)[2],
                (SegmentedGroup) ViewDataBinding.a(bindingComponent, view, 4, viewIndices)[0]);
        // init root view ref
        this.segmentGroup.setTag(null);
        // set data bind ref
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void a() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // Any nonzero value means dirty. 1 is enough because c() only tests against zero.
            dirtyFlags = 1;
        }
        d();
    }
}
