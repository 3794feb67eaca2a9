/*
 * Binds the profile edit screen, a ScrollView root with six id-mapped views: avatar image,
 * change-avatar text, nickname layout and field, description field, and a progress bar. The public
 * constructor resolves them into a seven-slot array; the private one casts the slots, passes them
 * up in the base type's order and keeps the root.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivirel.app.R;

public class ProfileBinding extends AbstractProfileBinding {
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();

        idToIndex.put(R.id.img_avatar, 1);
        idToIndex.put(R.id.txt_change_avatar, 2);
        idToIndex.put(R.id.layout_nickname, 3);
        idToIndex.put(R.id.txt_nick_name, 4);
        idToIndex.put(R.id.txt_desc, 5);
        idToIndex.put(R.id.progressBar, 6);
    }

    public final ScrollView scrollRoot;
    public long dirtyFlags = -1L;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, idToIndex));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (txt_nick_name) is cast to TextInputEditText and passed last, with slot 5
        // (txt_desc) just before it; the layout must declare those ids with that type.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextInputLayout) bindings[3],
                (ProgressBar) bindings[6], (TextView) bindings[2], (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[4]);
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
        // No binding variables exist, so false is returned for every id.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is registered and there is no change to
        // react to.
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
