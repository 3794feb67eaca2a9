/*
 * Binds the point-of-interest edit form, whose root is a ScrollView. Fourteen id-mapped views (day
 * text, type selector and icons, title, stops, times, budget and currency, notes, save button)
 * plus the root fill a fifteen-slot array. The private constructor casts each slot, passes the
 * views up in the base type's parameter order, then tags the root with this binding and requests a
 * first pass. No variables or observed fields exist, so the dirty flag is the only state that
 * changes after construction.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dd.processbutton.iml.ActionProcessButton;
import com.brivirel.app.R;

public class PoiEditBinding extends ProcessFormBinding {
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();

        idToIndex.put(R.id.txt_day, 1);
        idToIndex.put(R.id.layout_poi_type, 2);
        idToIndex.put(R.id.img_poi_type, 3);
        idToIndex.put(R.id.img_poi_type_option, 4);
        idToIndex.put(R.id.edt_title, 5);
        idToIndex.put(R.id.edt_start_stop, 6);
        idToIndex.put(R.id.edt_end_stop, 7);
        idToIndex.put(R.id.edt_start_time, 8);
        idToIndex.put(R.id.edt_end_time, 9);
        idToIndex.put(R.id.edt_budget, 10);
        idToIndex.put(R.id.txt_currency, 11);
        idToIndex.put(R.id.icon_notes, 12);
        idToIndex.put(R.id.edt_notes, 13);
        idToIndex.put(R.id.btn_save2, 14);
    }

    public final ScrollView scrollRoot;
    public long dirtyFlags = -1L;

    public PoiEditBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the fourteen map entries plus slot 0 for the ScrollView root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, idToIndex));
    }

    private PoiEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments do not follow slot order: they start with slot 14 (btn_save2, an
        // ActionProcessButton) and slot 10 (edt_budget), and end with slot 11 (txt_currency) and
        // slot 1 (txt_day). Each cast must match the layout's view type, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0, (ActionProcessButton) bindings[14], (EditText) bindings[10],
                (EditText) bindings[7], (TextView) bindings[9], (EditText) bindings[13], (EditText) bindings[6],
                (TextView) bindings[8], (EditText) bindings[5], (ImageView) bindings[12], (ImageView) bindings[3],
                (ImageView) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[11],
                (TextView) bindings[1]);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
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
