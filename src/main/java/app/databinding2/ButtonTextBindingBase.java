/*
 * Abstract data-binding base that keeps a button and a text view, both supplied by a subclass, in
 * final fields after passing the component, root view and local field count on to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBindingBase extends ViewDataBinding {

    public ButtonTextBindingBase(Object bindingComponent, View view, int localFieldCount,
                                 Button actionButton, TextView messageText) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.messageText = messageText;
    }

    public final Button actionButton;
    public final TextView messageText;
}
