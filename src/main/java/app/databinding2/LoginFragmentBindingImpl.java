/*
 * Keeps the login views in step with an AuthViewModel. setViewModel and the three LiveData change
 * callbacks set bits in a shared dirty-flag word. executeBindings takes that word under the lock
 * and updates only the views whose mask it hits: the login state drives button and progress bar
 * visibility, and the account and errorMessage values fill the two inputs. Each pass re-registers
 * the LiveData objects in observer slots 0 to 2, so a new model's data replaces the old model's.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.auth.ui.AuthViewModel;

import com.brivirel.app.BR;
import com.brivirel.app.R;
import com.brivirel.app.network.NetworkState;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Dirty bits: 0x1 state, 0x2 account and 0x4 errorMessage mark LiveData changes; 0x8 marks a
 * replaced viewModel; 0x10 marks full invalidation.
 */
public class LoginFragmentBindingImpl extends LoginFragmentBinding  {

    public static final SparseIntArray viewIdMap;

    
    public final ConstraintLayout rootLayout;

    public long dirtyFlags;
    
    static {
        viewIdMap = new SparseIntArray();
        // Slots 0 to 4 have no entry here; they hold the root, both inputs, the button and the
        // progress bar, and the constructor clears their tags.
        viewIdMap.put(R.id.txt_login, 5);

        viewIdMap.put(R.id.layout_email, 6);

        viewIdMap.put(R.id.layout_password, 7);

    }

    public LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    // Receives the views found under the root, indexed by their binding slot
    private LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observer slots 0, 1 and 2, the ids that
        // executeBindings passes to updateLiveDataRegistration and that onFieldChange switches on.
        super(bindingComponent, root, 3
                , (Button) bindings[3]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[7]
                , (ProgressBar) bindings[4]
                , (TextInputEditText) bindings[1]
                , (TextView) bindings[5]
                , (TextInputEditText) bindings[2]
                );
        this.dirtyFlags = -1;
        this.loginButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll sets only 0x10, which every mask in executeBindings contains, so the first
        // pass reads all three LiveData values and registers their observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                dirtyFlags = 0x10L;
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
        // Only BR.viewModel is accepted, and the cast throws ClassCastException for a non-null
        // value that is not an AuthViewModel. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((AuthViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration: 0 is state, 1 is
        // account and 2 is errorMessage. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((MutableLiveData<NetworkState<Object>>) object, fieldId);
            case 1 :
                return onChangeViewModelAccount((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessage((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the state bit and returns true, which lets the base class schedule a
     * rebind; any other fieldId leaves the flags alone.
     */
    public final boolean onChangeViewModelState(MutableLiveData<NetworkState<Object>> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The 0x2 set here is, among the per-view masks, included only in 0x1a, and 0x4 below only in
     * 0x1c, so each change refreshes just one input.
     */
    public final boolean onChangeViewModelAccount(MutableLiveData<String> ViewModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelErrorMessage(LiveData<String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the word under the lock means a change that arrives during this pass
        // sets bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AuthViewModel viewModel = this.viewModel;
        // These locals keep their defaults when a branch is skipped, but each reaches a view only
        // under the same mask that computed it, so a default is never applied.
        int viewModelStateVisibility = 0;
        int viewModelStateNotLoadingVisibility = 0;
        NetworkState<Object> viewModelStateGetValue = null;
        String viewModelAccountGetValue = null;
        LiveData<NetworkState<Object>> viewModelState = null;
        LiveData<String> viewModelErrorMessage = null;
        String viewModelErrorMessageGetValue = null;
        LiveData<String> viewModelAccount = null;

        // Example: after only an account change the word is 0x2. Then 0x2 & 0x1f is nonzero, but
        // 0x2 & 0x19 and 0x2 & 0x1c are both 0, so only the account is reread and only emailInput
        // is updated.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1, set by full invalidation, a new viewModel or a state
            // change.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loginState
                        viewModelState = viewModel.getLoginState();
                    }
                    // Runs even when viewModel is null, so slot 0 is set to null rather than left
                    // observing the old model's LiveData; slots 1 and 2 below follow the same
                    // rule.
                    updateLiveDataRegistration(0, viewModelState);


                    // A null model, LiveData or current value leaves viewModelStateGetValue null,
                    // and the comparison below treats that as not loading.
                    if (viewModelState != null) {
                        // read viewModel.loginState.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }


                    // read viewModel.loginState.getValue().getState() == NetworkState.State.LOADING
                    boolean viewModelStateLoading = (viewModelStateGetValue != null ? viewModelStateGetValue.getState() : null) == NetworkState.State.LOADING;
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelStateLoading) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                    // loading ? View.VISIBLE : View.GONE
                    viewModelStateVisibility = viewModelStateLoading? View.VISIBLE : View.GONE;
                    // loading ? View.INVISIBLE : View.VISIBLE
                    viewModelStateNotLoadingVisibility = viewModelStateLoading? View.INVISIBLE : View.VISIBLE;
            }

            // 0x1a is 0x10 | 0x8 | 0x2, so the account is reread only on full invalidation, a new
            // viewModel, or an account change.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.account
                    viewModelAccount = viewModel.getAccount();
                }
                updateLiveDataRegistration(1, viewModelAccount);


                if (viewModelAccount != null) {
                    // read viewModel.account.getValue()
                    viewModelAccountGetValue = viewModelAccount.getValue();
                }
            }
            // 0x1c is 0x10 | 0x8 | 0x4, the errorMessage counterpart of the account check above.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(2, viewModelErrorMessage);


                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.getValue()
                    viewModelErrorMessageGetValue = viewModelErrorMessage.getValue();
                }
            }
        }
        // When loading, the progress bar is VISIBLE and the button INVISIBLE; otherwise the bar is
        // GONE and the button VISIBLE. For example, a null state value shows the button and
        // removes the bar from layout.
        if ((dirtyFlags & 0x19L) != 0) {

            this.loginButton.setVisibility(viewModelStateNotLoadingVisibility);
            this.progressBar.setVisibility(viewModelStateVisibility);
        }
        // Writes the account value into emailInput; the value is null when the model, its LiveData
        // or the value itself is null.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, viewModelAccountGetValue);
        }
        // Writes the errorMessage value into passwordInput, under the same null rules as the
        // account.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelErrorMessageGetValue);
        }
    }

    @Override
    public void setViewModel(AuthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in all three masks, so the next executeBindings rereads state, account and
            // errorMessage from the new model.
            dirtyFlags |= 0x8L;
        }
        // Tells this binding's property listeners that viewModel changed before scheduling the
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
