/*
 * Concrete binding for the progress-list layout. mapBindings finds a root ConstraintLayout at slot
 * 0 and four id-mapped views at slots 1 to 4, and the constructor hands those four to
 * ProgressListBinding. Construction ends by marking the binding dirty and requesting a rebind.
 * executeBindings later resets the flag, and hasPendingBindings reports whether that has happened
 * yet.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.R;
import com.brivirel.app.ui.ProgressConstraintLayout;

public class ProgressListBindingImpl extends ProgressListBinding  {

    /**
     * layout_data, my_list, layout_loading and progressBar map to slots 1 to 4. The count given to
     * mapBindings must stay one above the largest slot.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_data, 1);
        sViewsWithIds.put(R.id.my_list, 2);
        sViewsWithIds.put(R.id.layout_loading, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    // views
    public final ConstraintLayout mboundView0;

    public ProgressListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ProgressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are registered. Each cast throws
        // ClassCastException at construction if the layout's view has a different class.
        super(bindingComponent, root, 0
            , (ProgressConstraintLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (ProgressBar) bindings[4]
            );
        // The root is kept here as a plain ConstraintLayout. dataLayout at slot 1 uses the app's
        // ProgressConstraintLayout instead.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping. setRootTag next links this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has run by now (Java applies it right after super), so this call
        // moves the flag from all ones to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock orders this write against the reset in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Query whether any bound data will change for these bindings from the current state.
     *
     * @return True if the current field state will have a visible change to the UI
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is tracked that could trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound here, so only the dirty flags are cleared
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            // Because the reset is inside the same lock, an invalidateAll racing with it either is
            // cleared or leaves the flag at 1.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
