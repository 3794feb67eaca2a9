/*
 * Binds a constraint-layout row with a date text and a day text, and holds no variables. The
 * constructor maps the three views and passes them to ConstraintTextBindingBase, then clears the
 * root's tag, registers itself on the root view and invalidates. Later calls only set, test or
 * clear the dirty flag under the lock on this instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;

public class DateDayBinding extends ConstraintTextBindingBase {
    public static final SparseIntArray viewIndices;

    static {
        // text_date fills slot 1 and text_day fills slot 2, which matches the second and third
        // casts below. Slot 0 is the constraint-layout root, for 3 slots in all.
        viewIndices = new SparseIntArray();
        // view id indices
        viewIndices.put(R.id.text_date, 1);
        viewIndices.put(R.id.text_day, 2);
    }

    public long dirtyFlags = -1L;

    public DateDayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndices)[0],
                (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndices)[1],
                (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndices)[2]
        );
        // init root view ref
        this.rootLayout.setTag(null);
        // set data bind ref
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind, so the first hasPendingBindings() call after
        // construction returns true.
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
            // Zeroed under the lock, so hasPendingBindings() reports false until the next invalidateAll() call.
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
