/*
 * Binds a linear layout with a message text and a retry button, and holds no variables. The
 * constructor gives the button and text to ButtonTextBindingBase and keeps the linear-layout root
 * in its own field. It then registers itself on the root view and invalidates. The other methods
 * only touch a dirty flag under the lock on this instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;

public class MessageRetryBinding extends ButtonTextBindingBase {
    public final LinearLayout rootLayout;

    public static final SparseIntArray viewIndices;
    static {
        // txt_msg goes to slot 1 and btn_retry to slot 2. Slot 0 is the root layout, so 3 slots
        // are mapped.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.txt_msg, 1);
        viewIndices.put(R.id.btn_retry, 2);
    }

    public long dirtyFlags = -1L;
    public MessageRetryBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0,
                (Button) ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIndices)[2],
                (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIndices)[1]
        );
        // Assigned after super(), since Java allows no field writes before it, and only then can
        // its tag be cleared on the next line.
        rootLayout = (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIndices)[0];
        // init root view ref
        this.rootLayout.setTag(null);
        // set data bind ref
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
