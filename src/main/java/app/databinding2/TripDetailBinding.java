/*
 * Binds a trip detail screen: a ProgressConstraintLayout root with a RecyclerView, a loading
 * overlay, a progress bar and a placeholder view, and no variables. mapBindings fills five slots,
 * the private constructor casts them into ProgressListBindingBase's parameter order, and the root
 * is tagged with this binding. invalidateAll marks a pass pending and executeBindings only clears
 * it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.R;
import com.brivirel.app.ui.ProgressConstraintLayout;

public class TripDetailBinding extends ProgressListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root progress layout, so these ids use 1 to 4.
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.layout_progress, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.temp_view, 4);
    }

    public TripDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5: the root plus the four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TripDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // loadingLayout comes from index 2 (layout_progress) and recyclerList from index 1, so the
        // order differs from the id order.
        super(bindingComponent, root, 0, (ProgressConstraintLayout) bindings[0], (RelativeLayout) bindings[2], (RecyclerView) bindings[1], (ProgressBar) bindings[3], (View) bindings[4]);
        // progressLayout is the root from slot 0, so this clears the root's tag.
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
     * All bits set until the constructor's invalidateAll replaces it with 1; executeBindings
     * resets it to 0.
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
