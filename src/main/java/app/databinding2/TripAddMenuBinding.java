/*
 * Binds an add-item menu layout: a ConstraintLayout root holding a FloatingActionsMenu, five add
 * buttons (event, transport, hotel, restaurant, site) and an action text, resolved into an
 * eight-slot array. The private constructor casts each slot to the type the base type takes and
 * forwards it. It then keeps the root, tags it with this binding and schedules a first pass that
 * only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.brivirel.app.R;

public class TripAddMenuBinding extends FabMenuBinding {
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();

        idToIndex.put(R.id.float_action, 1);
        idToIndex.put(R.id.btn_add_event, 2);
        idToIndex.put(R.id.btn_add_transport, 3);
        idToIndex.put(R.id.btn_add_hotel, 4);
        idToIndex.put(R.id.btn_add_restaurant, 5);
        idToIndex.put(R.id.btn_add_site, 6);
        idToIndex.put(R.id.txt_action, 7);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public TripAddMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, idToIndex));
    }

    private TripAddMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Buttons are forwarded as event (2), hotel (4), restaurant (5), site (6), then transport
        // (3), followed by the menu (1) and the text (7). Reordering the id map without updating
        // this call routes a button into the wrong parameter.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[2], (FloatingActionButton) bindings[4],
                (FloatingActionButton) bindings[5], (FloatingActionButton) bindings[6],
                (FloatingActionButton) bindings[3], (FloatingActionsMenu) bindings[1], (TextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // True right after construction, since invalidateAll leaves the flag at 1 until the
            // scheduled pass runs.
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
