/*
 * Binds the trip summary layout. The public constructor gathers the ConstraintLayout root and five
 * text views into a six-slot array, and the private constructor forwards the texts in reverse slot
 * order before storing the root. The binding has no variables, so its only state after
 * construction is the pending flag, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;

public class TripSummaryBinding extends AbstractTripItemBinding {
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();

        idToIndex.put(R.id.txt_title, 1);
        idToIndex.put(R.id.txt_edit, 2);
        idToIndex.put(R.id.txt_duration, 3);
        idToIndex.put(R.id.txt_days, 4);
        idToIndex.put(R.id.txt_cost, 5);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public TripSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idToIndex));
    }

    private TripSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 down to 1 map txt_cost, txt_days, txt_duration, txt_edit and txt_title onto the
        // base type's cost, days, duration, edit and title fields.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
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
            // Once the flag is cleared, hasPendingBindings returns false until the next
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
