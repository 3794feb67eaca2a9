/*
 * Binds a list screen made of a ProgressConstraintLayout root, a RecyclerView and an empty-state
 * text, with no variables. The constructor maps the views into ListStateBindingBase, clears the
 * root's tag, stores itself on the root view and invalidates. After that, invalidateAll(),
 * hasPendingBindings() and executeBindings() share one dirty flag, guarded by the lock on this
 * instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.R;
import com.brivirel.app.ui.ProgressConstraintLayout;

public class EmptyListBinding extends ListStateBindingBase {
    public static final SparseIntArray viewIndices;

    static {
        // R.id.list lands in slot 1 and txt_empty_text in slot 2. With the root in slot 0, the
        // mapped array has 3 entries, which is the size passed to mapBindings.
        viewIndices = new SparseIntArray();
        // view id indices
        viewIndices.put(R.id.list, 1);
        viewIndices.put(R.id.txt_empty_text, 2);
    }

    /**
     * Starts at -1, which is nonzero, so the binding reads as dirty from the moment the field is
     * initialised.
     */
    public long dirtyFlags = -1L;

    public EmptyListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ProgressConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndices)[0],
                (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndices)[1],
                (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndices)[2]);
        // init root view ref
        this.progressLayout.setTag(null);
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
            // Reads and zeroes the flags in one locked step. A concurrent invalidateAll() is either
            // seen here or left pending for the next hasPendingBindings() check.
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
