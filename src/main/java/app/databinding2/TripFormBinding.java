/*
 * Binds a trip form inside a scroll view, with no variables. The form has name and description
 * inputs, start and end date texts, a public-trip switch with its label, create and delete
 * controls, and a progress bar. The constructor maps twelve views and passes all of them to
 * TripFormBindingBase. It then clears the root's tag, registers itself on the root view and
 * invalidates. The other methods only manage a dirty flag under the lock on this instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.brivirel.app.R;

public class TripFormBinding extends TripFormBindingBase {
    public static final SparseIntArray viewIndices;

    static {
        // Eleven ids fill slots 1 to 11 and the scroll-view root takes slot 0, which is why
        // mapBindings is asked for 12 slots. Adding an id means raising that count in every call
        // below.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.edt_trip_name, 1);
        viewIndices.put(R.id.txt_start_date, 2);
        viewIndices.put(R.id.txt_end_date, 3);
        viewIndices.put(R.id.icon_desc, 4);
        viewIndices.put(R.id.edt_desc, 5);
        viewIndices.put(R.id.txt_public_trip, 6);
        viewIndices.put(R.id.sw_public_trip, 7);
        viewIndices.put(R.id.line3, 8);
        viewIndices.put(R.id.btn_create, 9);
        viewIndices.put(R.id.btn_delete, 10);
        viewIndices.put(R.id.progressBar, 11);
    }
    public long dirtyFlags = -1L;

    public TripFormBinding(DataBindingComponent bindingComponent, View root) {
        // The arguments follow the base constructor's order, not the slot order: btn_create (9),
        // btn_delete cast to LinearLayout (10), edt_trip_name (1), edt_desc (5), icon_desc (4),
        // line3 (8), progressBar (11), root (0), sw_public_trip (7), txt_start_date (2),
        // txt_public_trip (6), txt_end_date (3).
        super(bindingComponent, root, 0,
                (Button) ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndices)[9],
                (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndices)[10],
                (TextInputEditText) ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndices)[1],
                (TextInputEditText) ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndices)[5],
                (ImageView) ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndices)[4],
                (View) ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndices)[8],
                (ProgressBar) ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndices)[11],
                (ScrollView) ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndices)[0],
                (Switch) ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndices)[7],
                (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndices)[2],
                (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndices)[6],
                (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndices)[3]);
        // init root view ref
        this.scrollView.setTag(null);
        // set data bind ref
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves the flags nonzero, so hasPendingBindings() reports a pending rebind until executeBindings() clears them.
        invalidateAll();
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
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

    /**
     * Writing 1 is enough for hasPendingBindings() to report true. requestRebind() runs after the
     * lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
