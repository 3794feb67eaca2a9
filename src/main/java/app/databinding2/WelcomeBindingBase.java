/*
 * Abstract base for the welcome screen: it keeps the sign-in, login and Facebook login buttons, a
 * progress bar and the policy text in public final fields. It also declares setFragment, which
 * WelcomeBinding implements to attach click listeners.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.brivirel.app.biz.welcome.WelcomeFragment;

public abstract class WelcomeBindingBase extends ViewDataBinding {

    public final Button btnSignIn;
    public final LoginButton btnLoginWithFacebook;
    public final Button btnLogin;
    public final ProgressBar progressBar;
    public final TextView txtPolicy;

    /**
     * Read by executeBindings on each pass; WelcomeBinding writes it through setFragment.
     */
    public WelcomeFragment fragment;

    public WelcomeBindingBase(Object bindingComponent, View root, int localFieldCount, Button btnSignIn, LoginButton btnLoginWithFacebook, Button btnLogin, ProgressBar progressBar, TextView textView, TextView txtPolicy) {
        super(bindingComponent, root, localFieldCount);
        this.btnSignIn = btnSignIn;
        this.btnLoginWithFacebook = btnLoginWithFacebook;
        this.btnLogin = btnLogin;
        this.progressBar = progressBar;
        this.txtPolicy = txtPolicy;
    }

    public abstract void setFragment(WelcomeFragment fragment);

}
