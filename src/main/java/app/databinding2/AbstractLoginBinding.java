/*
 * Base binding for a login prompt layout that exposes its OK button; a subclass passes the button
 * and a login text view after the shared ViewDataBinding arguments.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLoginBinding extends ViewDataBinding {
    public final Button okButton;

    public AbstractLoginBinding(Object bindingComponent, View root, int localFieldCount,
            Button okButton, TextView loginText) {
        super(bindingComponent, root, localFieldCount);
        this.okButton = okButton;
    }
}
