/*
 * Binds a search screen with a CoordinatorLayout root and no variables. mapBindings fills six
 * slots with the root, a parent container, a SwipeRefreshLayout, a progress wrapper, the results
 * RecyclerView and a FloatingSearchView. The private constructor casts each, hands them to
 * SearchBindingBase and tags the root with this binding; executeBindings only clears the pending
 * flag that invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brivirel.app.R;
import com.brivirel.app.ui.ProgressConstraintLayout;

public class SearchBinding extends SearchBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 5 because slot 0 holds the root coordinator.
        sViewsWithIds.put(R.id.parent_view, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.layout_progress, 3);
        sViewsWithIds.put(R.id.search_results_list, 4);
        sViewsWithIds.put(R.id.floating_search_view, 5);
    }

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the search view
        // from slot 5 comes first and the root from slot 0 third, as coordinatorLayout.
        super(bindingComponent, root, 0, (FloatingSearchView) bindings[5], (ProgressConstraintLayout) bindings[3], (CoordinatorLayout) bindings[0], (RelativeLayout) bindings[1], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[2]);
        // coordinatorLayout is the root view, so this clears the root's tag.
        this.coordinatorLayout.setTag(null);
        root.setTag(androidx.databinding.library.baseAdapters.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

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
