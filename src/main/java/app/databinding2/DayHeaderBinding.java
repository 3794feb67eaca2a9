/*
 * Concrete binding for the day header layout. The public constructor resolves the root and three
 * id-mapped views into a four-slot array, and the private one hands them to the base type and
 * keeps the root. There are no variables or observed fields, so the dirty flag only records that
 * an empty first binding pass is pending until executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;

public class DayHeaderBinding extends AbstractDayHeaderBinding {
    /**
     * Maps each layout id to its slot in the array mapBindings returns; slots start at 1 because
     * slot 0 holds the root.
     */
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();

        idToIndex.put(R.id.image_line, 1);
        idToIndex.put(R.id.text_date, 2);
        idToIndex.put(R.id.text_day, 3);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public DayHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idToIndex));
    }

    private DayHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the binding under the dataBinding tag lets the library find this binding
        // again from the root view.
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
            this.dirtyFlags = 0;
        }
    }
}
