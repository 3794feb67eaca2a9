/*
 * Binds a list screen whose root is a ProgressConstraintLayout wrapping a RecyclerView, with no
 * variables. mapBindings collects the two views; the private constructor casts them, passes them
 * to ListBindingBase, tags the root with this binding and requests a first pass, which only clears
 * the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.R;
import com.brivirel.app.ui.ProgressConstraintLayout;

public class ListBinding extends ListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the RecyclerView; slot 0 is the root progress layout.
        sViewsWithIds.put(R.id.list, 1);
    }

    public ListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root plus the one id above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressConstraintLayout) bindings[0], (RecyclerView) bindings[1]);
        // progressLayout is the root view from slot 0, so this clears the root's tag.
        this.progressLayout.setTag(null);
        root.setTag(androidx.databinding.library.baseAdapters.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    /**
     * All bits set at first; invalidateAll overwrites it with 1 and executeBindings resets it to
     * 0.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
