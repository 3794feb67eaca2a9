/*
 * Binds a layout whose root is a ProgressConstraintLayout with one list view inside, and holds no
 * variables. The constructor maps both views, hands them to ProgressBindingBase, tags the root
 * view with this binding and marks it dirty. The remaining methods only manage the dirty flag
 * under the lock on this instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.R;
import com.brivirel.app.ui.ProgressConstraintLayout;

public class CouponsFilterBinding extends ProgressBindingBase {

    public static final SparseIntArray viewIndices;

    static {
        // Only list_view has a key, at slot 1. Slot 0 is the root layout, so mapBindings is asked
        // for 1 + 1 = 2 slots.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.list_view, 1);
    }
    public long dirtyFlags = -1L;

    public CouponsFilterBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0,
                (ProgressConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIndices)[0],
                (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIndices)[1]
        );
        // init root view ref
        this.progressLayout.setTag(null);
        // set data bind ref
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves the flags nonzero, so the first hasPendingBindings() check after construction returns true.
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

    /**
     * Sets the flag inside the lock but calls requestRebind() only after the lock is released, so
     * this instance is not held while the rebind is requested.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
