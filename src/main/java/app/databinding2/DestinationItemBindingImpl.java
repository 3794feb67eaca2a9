/*
 * Binds a destination item layout that declares no variables. The static map gives six view ids
 * the slots 1 to 6, mapBindings fills a seven-slot array from the root, and the private
 * constructor casts each slot into its field. The dirty-flag word is the only state: invalidateAll
 * sets it and executeBindings clears it without updating any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;

public class DestinationItemBindingImpl extends DestinationItemBinding  {

    /**
     * Slot 0 has no entry here; the constructor reads it as itemCard, which is why mapBindings is
     * asked for seven slots.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;
    
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.image_go_next, 1);

        viewIdMap.put(R.id.btn_type, 2);

        viewIdMap.put(R.id.btn_go_next_add_destination, 3);

        viewIdMap.put(R.id.txt_label, 4);

        viewIdMap.put(R.id.txt_distance, 5);

        viewIdMap.put(R.id.txt_percentage, 6);

    }

    public DestinationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    // Receives the views found under the root, indexed by their binding slot
    private DestinationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which has no observed fields to react
        // to.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[3]
                , (ImageButton) bindings[2]
                , (ImageView) bindings[1]
                , (CardView) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                );
        this.dirtyFlags = -1;
        this.itemCard.setTag(null);
        // Stores this binding on the root under the dataBinding key, so DataBindingUtil.getBinding
        // on the root returns it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                dirtyFlags = 0x1L;
            }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    return dirtyFlags != 0;
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Takes and zeroes the flags under the lock, so hasPendingBindings reports false afterwards;
     * with no variables, nothing is written to the views.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }
    }
}
