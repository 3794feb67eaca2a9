/*
 * Declares the login screen binding: fields for the login button, the email and password inputs
 * with their layouts, the progress bar, and the AuthViewModel whose values those views show.
 * inflate builds the login layout's view tree through DataBindingUtil with the default component,
 * and LoginFragmentBindingImpl implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth.ui.AuthViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivirel.app.R;

public abstract class LoginFragmentBinding extends ViewDataBinding  {

    /**
     * Public and not final, so assigning it directly skips the dirty bit and rebind that
     * setViewModel triggers in LoginFragmentBindingImpl.
     */
    public AuthViewModel viewModel;
    public final Button loginButton;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final ProgressBar progressBar;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;


    public LoginFragmentBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount
        , Button loginButton
        , TextInputLayout emailLayout
        , TextInputLayout passwordLayout
        , ProgressBar progressBar
        , TextInputEditText emailInput
        , TextView titleText
        , TextInputEditText passwordInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.progressBar = progressBar;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;

    }


    /**
     * The generic result is taken as LoginFragmentBinding, so a layout bound to a different
     * binding class fails with ClassCastException here.
     */
    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(AuthViewModel viewModel);

}
