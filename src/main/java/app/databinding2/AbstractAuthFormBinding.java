/*
 * Holds final references to the views of an email-and-password form: a submit button, two progress
 * bars, the email and password inputs with their layouts, an error container and a status text. A
 * subclass constructor resolves the views and passes them up once, and the fields are never
 * reassigned afterwards.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractAuthFormBinding extends ViewDataBinding {
    public final Button submitButton;
    public final ProgressBar progressBar;
    public final TextInputLayout emailLayout;
    public final LinearLayout errorLayout;
    public final TextInputLayout passwordLayout;
    public final ProgressBar loadingBar;
    public final TextInputEditText emailEdit;
    public final TextView statusText;
    public final TextInputEditText passwordEdit;

    public AbstractAuthFormBinding(Object bindingComponent, View root, int localFieldCount,
            Button submitButton, ProgressBar progressBar, TextInputLayout emailLayout,
            LinearLayout errorLayout, TextInputLayout passwordLayout, ProgressBar loadingBar,
            TextInputEditText emailEdit, TextView statusText, TextInputEditText passwordEdit,
            TextView signInNowText) {
        // ViewDataBinding is initialized first so it can record the binding component, the root
        // view and how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.emailLayout = emailLayout;
        this.errorLayout = errorLayout;
        this.passwordLayout = passwordLayout;
        this.loadingBar = loadingBar;
        this.emailEdit = emailEdit;
        this.statusText = statusText;
        this.passwordEdit = passwordEdit;
    }
}
