/*
 * Binds the point-of-interest list screen: its ProgressConstraintLayout root and four id-mapped
 * views (three floating action buttons and the list) fill a five-slot array. Unlike the other
 * bindings here, it declares no root field. The root goes to the base type as rootLayout, and this
 * constructor then clears the root's tag, registers itself on the root and requests a first pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivirel.app.R;
import com.brivirel.app.ui.ProgressConstraintLayout;

public class PoiListBinding extends AbstractPoiListBinding {
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();

        idToIndex.put(R.id.btn_site, 1);
        idToIndex.put(R.id.btn_hotel, 2);
        idToIndex.put(R.id.btn_restaurant, 3);
        idToIndex.put(R.id.list, 4);
    }

    public long dirtyFlags = -1L;

    public PoiListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idToIndex));
    }

    private PoiListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Buttons are passed as hotel (slot 2), restaurant (slot 3) and site (slot 1), matching
        // the base parameters rather than slot order.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[2], (FloatingActionButton) bindings[3],
                (FloatingActionButton) bindings[1], (ProgressConstraintLayout) bindings[0],
                (RecyclerView) bindings[4]);
        // rootLayout is only assigned inside super, so this call must stay after it.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // After this, the binding reports no pending work until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
