/*
 * Binds a coupon card layout that declares no variables. The public constructor has
 * ViewDataBinding.mapBindings gather the card's views into a nine-slot array. The private
 * constructor casts each slot, hands it to CouponItemBindingBase, tags the root with this binding
 * and calls invalidateAll. dirtyFlags only records that a pass is pending: invalidateAll sets it,
 * requestRebind schedules executeBindings, and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;

public class CouponItemBinding extends CouponItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_image_coupon, 1);
        sViewsWithIds.put(R.id.image_coupon, 2);
        sViewsWithIds.put(R.id.txt_label, 3);
        sViewsWithIds.put(R.id.txt_distance, 4);
        sViewsWithIds.put(R.id.btn_type, 5);
        sViewsWithIds.put(R.id.btn_add_destination, 6);
        sViewsWithIds.put(R.id.txt_reason, 7);
        sViewsWithIds.put(R.id.txt_area, 8);
    }

    public CouponItemBinding(DataBindingComponent bindingComponent, View root) {
        // The size 9 is the root slot plus the eight ids above, so adding an id to sViewsWithIds
        // means raising this count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order; a layout
        // view of another type fails these casts with ClassCastException while the binding is
        // built.
        super(bindingComponent, root, 0, (ImageButton) bindings[6], (ImageButton) bindings[5], (ImageView) bindings[2], (FrameLayout) bindings[1], (CardView) bindings[0], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[7]);
        this.cardView.setTag(null);
        // DataBindingUtil.getBinding reads the binding back from this tag on the root view.
        root.setTag(androidx.databinding.library.baseAdapters.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, since the layout declares none.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then sets it to 1.
     */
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
