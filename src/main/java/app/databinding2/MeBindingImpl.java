/*
 * Binds the profile layout, which declares no variables. viewIdMap gives eight child ids the slots
 * 1 to 8, mapBindings returns nine slots from the root, and the private constructor hands them to
 * MeBinding in its parameter order, keeping slot 0 as the ScrollView root. invalidateAll sets the
 * dirty-flag word to 0x1, and executeBindings empties it without writing to any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;
import com.brivirel.app.ui.ProgressConstraintLayout;

public class MeBindingImpl extends MeBinding  {

    public static final SparseIntArray viewIdMap;

    
    public final ScrollView rootLayout;

    public long dirtyFlags;
    
    static {
        // Slots are the values given here: btn_logout, for example, gets slot 8, which the
        // constructor passes first as logoutButton.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout_data, 1);

        viewIdMap.put(R.id.imageView, 2);

        viewIdMap.put(R.id.line1, 3);

        viewIdMap.put(R.id.txt_name, 4);

        viewIdMap.put(R.id.line2, 5);

        viewIdMap.put(R.id.txt_desc, 6);

        viewIdMap.put(R.id.line3, 7);

        viewIdMap.put(R.id.btn_logout, 8);

    }

    public MeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    // Receives the views found under the root, indexed by their binding slot
    private MeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three separators in slots 3, 5 and 7 are cast only to View, so any view class in the
        // layout passes the cast.
        super(bindingComponent, root, 0
                , (Button) bindings[8]
                , (ImageView) bindings[2]
                , (ProgressConstraintLayout) bindings[1]
                , (View) bindings[3]
                , (View) bindings[5]
                , (View) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                );
        this.dirtyFlags = -1;
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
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

    /**
     * True from construction until the first executeBindings, because invalidateAll leaves 0x1
     * set.
     */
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


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }
    }
}
