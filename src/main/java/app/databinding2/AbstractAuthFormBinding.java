package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for an email and password form with two separate progress bars, progressBar and loadingBar.
 */
public abstract class AbstractAuthFormBinding extends ViewDataBinding {
    public final Button submitButton;
    public final ProgressBar progressBar;
    public final TextInputLayout emailLayout;
    public final LinearLayout formLayout;
    public final TextInputLayout passwordLayout;
    public final ProgressBar loadingBar;
    public final TextInputEditText emailEdit;
    public final TextView statusText;
    public final TextInputEditText passwordEdit;

    /**
     * Arguments are positional and named differently from the fields: the seventh becomes
     * emailEdit, the eighth statusText, the ninth passwordEdit, and the sixth loadingBar.
     */
    public AbstractAuthFormBinding(Object root, View rootView, int localFieldCount,
            Button okButton, ProgressBar progressBar, TextInputLayout emailLayout,
            LinearLayout scrollRoot, TextInputLayout passwordLayout, ProgressBar progressBar1,
            TextInputEditText edtPoiDay, TextView edtPoiName, TextInputEditText edtNotes,
            TextView txtCurrency) {
        super(root, rootView, localFieldCount);
        this.submitButton = okButton;
        this.progressBar = progressBar;
        this.emailLayout = emailLayout;
        this.formLayout = scrollRoot;
        this.passwordLayout = passwordLayout;
        this.loadingBar = progressBar1;
        this.emailEdit = edtPoiDay;
        this.statusText = edtPoiName;
        this.passwordEdit = edtNotes;
    }
}
