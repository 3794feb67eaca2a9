/*
 * Binds the welcome screen and wires two of its buttons to a WelcomeFragment. setFragment stores
 * the fragment and sets dirty bit value 1, while invalidateAll sets value 2. On each pass where
 * either is set, executeBindings points two cached click listeners at the current fragment and
 * attaches them. The listeners are created once and reused, so later passes only swap their
 * fragment reference.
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

import com.brivirel.app.BR;
import com.facebook.login.widget.LoginButton;
import com.brivirel.app.R;
import com.brivirel.app.biz.welcome.WelcomeFragment;

public class WelcomeBinding extends WelcomeBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 have no id here: btnLogin and btnSignIn are found by their view tags,
        // which the constructor clears below.
        sViewsWithIds.put(R.id.txt_policy, 3);
        sViewsWithIds.put(R.id.btn_login_with_facebook, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    public WelcomeBinding(DataBindingComponent bindingComponent, View root) {
        // Size 7: the root, the two tagged buttons and the four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: slot 2 is btnSignIn and slot 1
        // is btnLogin.
        super(bindingComponent, root, 0, (Button) bindings[2], (LoginButton) bindings[4], (Button) bindings[1], (ProgressBar) bindings[6], (TextView) bindings[5], (TextView) bindings[3]);
        this.btnSignIn.setTag(null);
        this.btnLogin.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.baseAdapters.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the fragment variable is accepted; any other id returns false, meaning it was not
        // applied.
        if (BR.fragment == variableId) {
            // A variable that is not a WelcomeFragment fails here with ClassCastException.
            setFragment((WelcomeFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    public final ConstraintLayout rootLayout;
    /**
     * Cached listener, created on the first pass that sees a fragment and reused afterwards.
     */
    public SignInClickListener signInListener;
    public LoginClickListener loginListener;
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
        LoginClickListener loginListener = null;
        WelcomeFragment fragment;
        SignInClickListener signInListener = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: right after construction the flags are 2; if setFragment(f) ran first they are
        // 3, the block below creates both listeners bound to f, and the second block attaches
        // them.
        fragment = this.fragment;
        if ((dirtyFlags & 3L) != 0L && fragment != null) {
            signInListener = this.signInListener;
            if (signInListener == null) {
                signInListener = new SignInClickListener();
                this.signInListener = signInListener;
            }
            signInListener.fragment = fragment;
            loginListener = this.loginListener;
            if (loginListener == null) {
                loginListener = new LoginClickListener();
                this.loginListener = loginListener;
            }
            loginListener.fragment = fragment;
        }
        // Runs even with no fragment, so a pass with fragment null sets both buttons' listeners to
        // null.
        if ((dirtyFlags & 3L) != 0L) {
            this.btnSignIn.setOnClickListener(signInListener);
            this.btnLogin.setOnClickListener(loginListener);
        }
    }

    @Override
    public void setFragment(WelcomeFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Bit value 1 marks the fragment as changed; invalidateAll uses 2, and executeBindings
            // tests both with mask 3.
            this.dirtyFlags |= 1L;
        }
        // property id of the bound fragment
        this.notifyPropertyChanged(BR.fragment);
        // Schedules executeBindings to attach listeners for the new fragment.
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is replaced, but mask 3 still matches 2
            // and the next pass rebinds the listeners from the current fragment.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Forwards clicks on btnLogin to the fragment's onLoginClick.
     */
    public static class LoginClickListener implements View.OnClickListener {

        public WelcomeFragment fragment;

        @Override
        public void onClick(View arg0) {
            // executeBindings sets fragment before attaching this listener, and detaches it on any
            // pass that runs without a fragment.
            this.fragment.onLoginClick(arg0);
        }
    }

    /**
     * Attached to btnSignIn, and forwards to onSignInClick.
     */
    public static class SignInClickListener implements View.OnClickListener {

        public WelcomeFragment fragment;

        @Override
        public void onClick(View arg0) {
            this.fragment.onSignInClick(arg0);
        }
    }

}
