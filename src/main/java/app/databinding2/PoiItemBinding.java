/*
 * Binds the point-of-interest row with a SwipeLayout root and ten id-mapped views: two buttons, an
 * icon, an image, a flex layout, four texts and a separator line. mapBindings returns an
 * eleven-slot array, and the private constructor casts each slot to its expected type and passes
 * the views to the base type, keeping the root here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.brivirel.app.R;

public class PoiItemBinding extends AbstractPoiItemBinding {
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();

        idToIndex.put(R.id.btn_edit_poi, 1);
        idToIndex.put(R.id.btn_delete_poi, 2);
        idToIndex.put(R.id.icon, 3);
        idToIndex.put(R.id.image, 4);
        idToIndex.put(R.id.layout_flex, 5);
        idToIndex.put(R.id.txt_line_name, 6);
        idToIndex.put(R.id.txt_from_to, 7);
        idToIndex.put(R.id.txt_duration, 8);
        idToIndex.put(R.id.txt_cost, 9);
        idToIndex.put(R.id.line, 10);
    }

    public final SwipeLayout swipeLayout;
    public long dirtyFlags = -1L;

    public PoiItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, idToIndex));
    }

    private PoiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace of the reversed text order: txt_cost is slot 9 and txt_line_name slot 6, so the
        // four TextView arguments read slots 9, 8, 7, 6 and land in cost, duration, from-to and
        // line name.
        super(bindingComponent, root, 0, (ImageButton) bindings[2], (ImageButton) bindings[1],
                (ImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5], (View) bindings[10],
                (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[6]);
        this.swipeLayout = (SwipeLayout) bindings[0];
        this.swipeLayout.setTag(null);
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
        // This layout declares no binding variables, so every id is reported as not handled.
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
            // Reading and clearing in one locked step means a concurrent invalidateAll either
            // lands before and is consumed here, or lands after and stays pending.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
