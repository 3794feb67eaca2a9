/*
 * Abstract data-binding base for an input form with an OK button, a Material text input layout and
 * edit text, and a progress bar. A subclass maps the views and passes them in. The constructor
 * keeps the button, layout, progress bar and edit text in final fields after handing the
 * component, root and local field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputBindingBase extends ViewDataBinding {

    public InputBindingBase(Object bindingComponent, View view, int localFieldCount,
                            Button okButton, TextInputLayout inputLayout, ProgressBar progressBar,
                            TextInputEditText inputEdit, TextView messageText) {
        super(bindingComponent, view, localFieldCount);
        this.okButton = okButton;
        this.inputLayout = inputLayout;
        this.progressBar = progressBar;
        this.inputEdit = inputEdit;
    }

    public final Button okButton;
    public final TextInputLayout inputLayout;
    public final ProgressBar progressBar;
    public final TextInputEditText inputEdit;
}
