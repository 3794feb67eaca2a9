/*
 * Base binding for a mail-sent confirmation screen that exposes its OK button and confirmation
 * text. A subclass passes both, plus a login text view, in this parameter order after the
 * ViewDataBinding arguments.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractMailSentBinding extends ViewDataBinding {
    public final Button okButton;
    public final TextView mailSentText;

    public AbstractMailSentBinding(Object bindingComponent, View root, int localFieldCount,
            Button okButton, TextView mailSentText, TextView loginText) {
        super(bindingComponent, root, localFieldCount);
        this.okButton = okButton;
        this.mailSentText = mailSentText;
    }
}
