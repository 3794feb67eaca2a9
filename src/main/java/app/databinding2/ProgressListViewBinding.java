/*
 * Binds a ProgressConstraintLayout root that holds one list view, with no variables. The
 * constructor maps both views into ProgressListViewBindingBase, clears the root's tag, registers
 * itself on the root view and invalidates. The remaining methods only set, read or clear one dirty
 * flag under the lock on this instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.R;
import com.brivirel.app.ui.ProgressConstraintLayout;

/**
 * Same shape as CouponsFilterBinding: a ProgressConstraintLayout root at slot 0 and list_view at
 * slot 1.
 */
public class ProgressListViewBinding extends ProgressListViewBindingBase {

    public static final SparseIntArray viewIndices;

    static {
        // list_view is the only id with a key, at slot 1. Together with the root at slot 0, that
        // makes the 2 slots passed to mapBindings.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.list_view, 1);
    }
    public long dirtyFlags = -1L;

    public ProgressListViewBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0,
                (ProgressConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIndices)[0],
                (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIndices)[1]
        );
        // init root view ref
        this.progressLayout.setTag(null);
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

    /**
     * Copies the flags to a local and zeroes the field in one locked step. If a concurrent
     * invalidateAll() runs first, its flag is cleared here; if it runs after, the flag stays set.
     */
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
}
