/*
 * Binds an error view made of a linear layout holding an icon, a title and a retry button, with no
 * variables. The constructor maps four views, passes them to IconRetryBindingBase in that base's
 * argument order, registers itself on the root view and invalidates. The remaining methods only
 * track a dirty flag under the lock on this instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;

public class ErrorStateBinding extends IconRetryBindingBase {

    public static final SparseIntArray viewIndices;

    static {
        // The three ids fill slots 1 to 3 and the linear-layout root takes slot 0, so mapBindings
        // is asked for 4 slots.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.image_icon, 1);
        viewIndices.put(R.id.text_title, 2);
        viewIndices.put(R.id.button_retry, 3);
    }
    public long dirtyFlags = -1L;

    public ErrorStateBinding(DataBindingComponent bindingComponent, View view) {
        // The arguments go button (slot 3), icon (slot 1), layout (slot 0), then title (slot 2),
        // as the base constructor expects. Reordering them would hand a view of the wrong type to
        // a cast.
        super(bindingComponent, view, 0,
                (Button) ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIndices)[3],
                (ImageView) ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIndices)[1],
                (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIndices)[0],
                (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIndices)[2]);
        // init root view ref
        this.contentLayout.setTag(null);
        // set data bind ref
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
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

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
