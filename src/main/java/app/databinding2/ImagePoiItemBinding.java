/*
 * Binds the image point-of-interest row. mapBindings fills a ten-slot array with the SwipeLayout
 * root at slot 0 and nine id-mapped views after it, and the private constructor casts each slot to
 * the type the base constructor expects. The binding defines no variables, so setVariable and
 * onFieldChange always return false and executeBindings only clears the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.brivirel.app.R;

public class ImagePoiItemBinding extends AbstractImagePoiItemBinding {
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();

        idToIndex.put(R.id.btn_edit_poi, 1);
        idToIndex.put(R.id.btn_delete_poi, 2);
        idToIndex.put(R.id.icon, 3);
        idToIndex.put(R.id.layout_img_poi, 4);
        idToIndex.put(R.id.img_poi, 5);
        idToIndex.put(R.id.txt_time_duration, 6);
        idToIndex.put(R.id.txt_image_title, 7);
        idToIndex.put(R.id.btn_map, 8);
        idToIndex.put(R.id.line, 9);
    }

    public final SwipeLayout swipeLayout;
    public long dirtyFlags = -1L;

    public ImagePoiItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 10 is the nine ids in idToIndex plus the root slot; a new id needs both a map
        // entry and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, idToIndex));
    }

    private ImagePoiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. bindings[2] (btn_delete_poi) goes first as the
        // delete button and bindings[1] (btn_edit_poi) second as the edit button, so the id map
        // and this call must change together.
        super(bindingComponent, root, 0, (ImageButton) bindings[2], (ImageButton) bindings[1],
                (ImageView) bindings[8], (ImageView) bindings[3], (ImageView) bindings[5],
                (FrameLayout) bindings[4], (View) bindings[9], (TextView) bindings[7], (TextView) bindings[6]);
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
