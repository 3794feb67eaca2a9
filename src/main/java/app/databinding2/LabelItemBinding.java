/*
 * Binds a single-label item made of a linear layout and a text view, and holds no variables. The
 * constructor maps both views, passes them to ChipBindingBase, clears the tag on chipRoot,
 * registers itself on the root view and invalidates. The other methods only manage a dirty flag
 * under the lock on this instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;

public class LabelItemBinding extends ChipBindingBase {
    public static final SparseIntArray viewIndices;

    static {
        // Only txt_label has a key, at slot 1. Slot 0 is the linear-layout root, so mapBindings is
        // asked for 2 slots.
        viewIndices = new SparseIntArray();
        // view id indices
        viewIndices.put(R.id.txt_label, 1);
    }

    public long dirtyFlags = -1L;

    public LabelItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndices)[0],
                (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndices)[1]);
        // init root view ref
        this.chipRoot.setTag(null);
        // set data bind ref
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves the flag nonzero, so hasPendingBindings() reports a pending rebind until executeBindings() clears it.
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

    /**
     * Writes 1 rather than any particular bit, because this binding has no variable or field flags
     * and hasPendingBindings() only compares the flag with zero.
     */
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
