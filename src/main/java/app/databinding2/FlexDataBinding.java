/*
 * Binds a scroll view in slot 0 together with a data layout and a flexbox layout, with no
 * variables. The constructor passes slots 1 and 2 to FlexBindingBase and keeps slot 0 itself as
 * scrollView. It then clears that view's tag, registers itself on the root and invalidates. The
 * other methods only set, read or clear one dirty flag under the lock on this instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.brivirel.app.R;
import com.brivirel.app.ui.ProgressConstraintLayout;

public class FlexDataBinding extends FlexBindingBase {
    public static final SparseIntArray viewIndices;

    /**
     * Holds slot 0 of the mapped array. It is assigned in the constructor only after the super
     * call, since Java allows no field writes before super().
     */
    public final ScrollView scrollView;

    static {
        // layout_data goes to slot 1 and layout_flex to slot 2, so together with slot 0 the array
        // holds 3 views.
        viewIndices = new SparseIntArray();
        // view id indices
        viewIndices.put(R.id.layout_data, 1);
        viewIndices.put(R.id.layout_flex, 2);
    }

    public long dirtyFlags = -1L;

    public FlexDataBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0,
                (ProgressConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIndices)[1],
                (FlexboxLayout) ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIndices)[2]);
        scrollView = (ScrollView) ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIndices)[0];
        scrollView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
