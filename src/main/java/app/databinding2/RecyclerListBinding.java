package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding whose whole layout is one RecyclerView.
 */
public class RecyclerListBinding extends RecyclerBindingBase {
    /**
     * No child ids are mapped. The only slot is the root, hence size 1 and index 0 below.
     */
    public static final SparseIntArray viewIndices = null;

    public long dirtyFlags = -1L;

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (RecyclerView) ViewDataBinding.a(bindingComponent, root, 1, viewIndices)[0]);
        // init root view ref
        this.recyclerView.setTag(null);
        // set data bind ref
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void a() {
        long dirtyFlags;
        synchronized (this) {
            // Cleared under the same lock that c() reads it with, so c() returns false until
            // markDirty() runs again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        d();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
