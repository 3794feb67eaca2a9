/*
 * Binds an email entry form. The static map gives five view ids the slots 1 to 5, and mapBindings
 * collects six views from the root. The private constructor passes the login text, email field and
 * its layout, OK button and progress bar to InputBindingBase, and keeps slot 0 as the
 * ConstraintLayout root. There are no variables or observed fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear the dirty-flag word.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EmailFormBinding extends InputBindingBase  {

    public static final SparseIntArray viewIdMap;

    
    /**
     * Has no entry in viewIdMap; the constructor takes it from slot 0 of the bindings array.
     */
    public final ConstraintLayout rootLayout;

    public long dirtyFlags;
    
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.txt_login, 1);

        viewIdMap.put(R.id.layout_email, 2);

        viewIdMap.put(R.id.txt_email, 3);

        viewIdMap.put(R.id.btn_ok, 4);

        viewIdMap.put(R.id.progressBar, 5);

    }

    public EmailFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // Receives the views found under the root, indexed by their binding slot
    private EmailFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of InputBindingBase's constructor, not slot order:
        // slot 4, the button, comes first and slot 1, the login text, comes last.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (TextInputLayout) bindings[2]
                , (ProgressBar) bindings[5]
                , (TextInputEditText) bindings[3]
                , (TextView) bindings[1]
                );
        // The -1 marks every bit pending during construction; invalidateAll at the end replaces it
        // with 0x1 and schedules a rebind.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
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
     * Only swaps the flag word to 0 under the lock, which turns hasPendingBindings false until the
     * next invalidateAll.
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
