/*
 * Binds a sign-in form in a ScrollView root, with no variables. mapBindings fills eleven slots
 * with the root, a heading text, email and password fields with their input layouts, the sign-in
 * button, a progress bar, and an error block with its own text and progress bar. The private
 * constructor casts the ten child views and passes them to AbstractAuthFormBinding, keeps the root
 * as rootScrollView and tags it with this binding; executeBindings only clears the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivirel.app.R;

public class SignInBinding extends AbstractAuthFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so ids run from 1 to 10.
        sViewsWithIds.put(R.id.txt_sign_in_now, 1);
        sViewsWithIds.put(R.id.layout_email, 2);
        sViewsWithIds.put(R.id.txt_email, 3);
        sViewsWithIds.put(R.id.layout_password, 4);
        sViewsWithIds.put(R.id.txt_password, 5);
        // The super call takes views by these indices, not in this order. For example, btn_sign_in
        // at 6 is its first argument and progressBar at 7 its second.
        sViewsWithIds.put(R.id.btn_sign_in, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.layout_error, 8);
        sViewsWithIds.put(R.id.txt_error, 9);
        sViewsWithIds.put(R.id.error_action_progress, 10);
    }

    public SignInBinding(DataBindingComponent bindingComponent, View root) {
        // Size 11: the root plus the ten ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two TextInputLayout slots and two ProgressBar slots share types, so swapping either pair
        // here would still cast but attach the wrong view.
        super(bindingComponent, root, 0, (Button) bindings[6], (ProgressBar) bindings[7], (TextInputLayout) bindings[2], (LinearLayout) bindings[8], (TextInputLayout) bindings[4], (ProgressBar) bindings[10], (TextInputEditText) bindings[3], (TextView) bindings[9], (TextInputEditText) bindings[5], (TextView) bindings[1]);
        // Assigned before its tag is cleared below; final, so written only here.
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        root.setTag(androidx.databinding.library.baseAdapters.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    public final ScrollView rootScrollView;
    /**
     * Non-zero means a pass is pending; the constructor's invalidateAll replaces the all-ones
     * start with 1.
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
