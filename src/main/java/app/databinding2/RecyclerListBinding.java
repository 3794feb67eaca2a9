/*
 * Binds a layout whose root is a RecyclerView, with no variables. The constructor maps that one
 * view, passes it to RecyclerBindingBase, clears its tag, registers itself on the root view and
 * invalidates. After that, only a dirty flag is set, read or cleared under the lock on this
 * instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListBinding extends RecyclerBindingBase {
    /**
     * No view is looked up by id, so the table is null. mapBindings is asked for a single slot,
     * slot 0, which holds the root RecyclerView.
     */
    public static final SparseIntArray viewIndices = null;

    public long dirtyFlags = -1L;

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewIndices)[0]);
        // init root view ref
        this.recyclerView.setTag(null);
        // set data bind ref
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
            // Cleared under the same lock that hasPendingBindings() reads it with, so it returns false until
            // invalidateAll() runs again.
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
