/*
 * Binds the destination-search list-item layout with no data. mapBindings fills a six-slot array
 * from the root using the id table. The private constructor casts each slot and hands the views to
 * ListItemBinding. It then links the binding to the root and marks it dirty. The first
 * executeBindings only resets the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.brivirel.app.R;

public class DestinationSearchBindingImpl extends ListItemBinding  {

    /**
     * Maps each layout view id to its slot in the bindings array. Slots run 1 to 5, and slot 0
     * holds the root view, as the later cast of bindings[0] to CardView shows.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_poi_search, 1);
        sViewsWithIds.put(R.id.btn_type, 2);
        sViewsWithIds.put(R.id.btn_add_destination, 3);
        sViewsWithIds.put(R.id.txt_label, 4);
        sViewsWithIds.put(R.id.txt_area, 5);
    }

    public DestinationSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 6 is one more than the highest slot in sViewsWithIds (5), so indexes 0 to 5 all
        // fit. Adding a view needs a new map entry and a larger size, or its slot falls outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DestinationSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These arguments follow ListItemBinding's parameter order, not slot order: slot 3 comes
        // first and slot 0 fourth. Any change here must match that constructor, and a cast to the
        // wrong view class fails at construction.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[2]
            , (ImageView) bindings[1]
            , (CardView) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.itemCard.setTag(null);
        setRootTag(root);
        // The field initializer runs right after super returns, so it has already set mDirtyFlags
        // to all ones. This call replaces that with 1, and hasPendingBindings then reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound here, so only the dirty flags are cleared
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
