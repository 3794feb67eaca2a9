/*
 * Binds a layout with a label and a check image and holds no variables. The constructor maps the
 * views once and tags the root view with this binding, and after that only a dirty flag is
 * tracked. invalidateAll() sets the flag and asks for a rebind, hasPendingBindings() reads it, and
 * executeBindings() clears it, each under the lock on this instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;

public class CheckedItemBinding extends CheckableItemBindingBase {
    public static final SparseIntArray viewIndices;

    static {
        // Slot 0 has no id key here, and the constructor casts it to the LinearLayout container.
        // With 2 keyed ids plus that slot, the mapped array needs 3 entries, which is the size
        // passed to mapBindings.
        viewIndices = new SparseIntArray();
        // view id indices
        viewIndices.put(R.id.txt_label, 1);
        viewIndices.put(R.id.img_checked, 2);
    }

    public long dirtyFlags = -1L;

    public CheckedItemBinding(DataBindingComponent bindingComponent, View root) {
        // Every mapBindings call scans the same root with the same table, so slot 2 is the check
        // image and slot 1 the label each time. The arguments follow the base constructor's order
        // (icon, container, label), not the slot order.
        super(bindingComponent, root, 0,
                (ImageView) ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndices)[2],
                (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndices)[0],
                (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndices)[1]);
        // init root view ref
        this.container.setTag(null);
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
