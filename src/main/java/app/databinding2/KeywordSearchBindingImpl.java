/*
 * Binds the keyword search layout, which declares no variables. viewIdMap gives the five child
 * view ids the slots 1 to 5, mapBindings fills six slots from the root, and the private
 * constructor casts each slot to its field type, with slot 0 becoming the coordinator layout. A
 * rebind only moves the dirty-flag word between 0x1 and 0, because no expression reads or writes a
 * view.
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

public class KeywordSearchBindingImpl extends KeywordSearchBinding  {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;
    
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.parent_view, 1);

        viewIdMap.put(R.id.swipe_refresh, 2);

        viewIdMap.put(R.id.layout_progress, 3);

        viewIdMap.put(R.id.search_results_list, 4);

        viewIdMap.put(R.id.floating_search_view, 5);

    }

    public KeywordSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // Receives the views found under the root, indexed by their binding slot
    private KeywordSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order; if a layout view's class
        // does not match its cast, this call throws ClassCastException.
        super(bindingComponent, root, 0
                , (FloatingSearchView) bindings[5]
                , (ProgressConstraintLayout) bindings[3]
                , (CoordinatorLayout) bindings[0]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[2]
                );
        this.dirtyFlags = -1;
        // Clears the root view's plain tag; the tag set under the dataBinding key on the next line
        // is stored separately and is not affected.
        this.coordinatorLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                dirtyFlags = 0x1L;
            }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    return dirtyFlags != 0;
            }
    }

    /**
     * No variable ids are accepted, so setting any variable through the generic API returns false.
     */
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
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }
    }
}
