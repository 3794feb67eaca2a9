/*
 * Binds a constraint-layout row with a name text and a key text, and holds no variables. The two
 * texts go to TwoTextBindingBase as titleText and keyText, while the root stays in this class's
 * rootLayout field. The binding then registers itself on the root and invalidates. After that only
 * a dirty flag changes, under the lock on this instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;

public class NameKeyBinding extends TwoTextBindingBase {

    public final ConstraintLayout rootLayout;

    public static final SparseIntArray viewIndices;

    static {
        // txt_name fills slot 1 and is read back as titleText, and txt_key fills slot 2 and is
        // read back as keyText. The root is slot 0, for 3 slots.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.txt_name, 1);
        viewIndices.put(R.id.txt_key, 2);
    }

    /**
     * The int literal -1 widens to a long with all 64 bits set, so the binding starts out dirty.
     */
    public long dirtyFlags = -1;

    public NameKeyBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0,
                (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIndices)[1],
                (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIndices)[2]);
        rootLayout = (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIndices)[0];
        // init root view ref
        this.rootLayout.setTag(null);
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
