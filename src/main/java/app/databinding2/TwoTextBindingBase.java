/*
 * Abstract data-binding base that keeps a title text and a key text, supplied by a subclass, in
 * final fields after the ViewDataBinding constructor runs.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBindingBase extends ViewDataBinding {

    public TwoTextBindingBase(Object bindingComponent, View root,
                              int localFieldCount, TextView titleText, TextView keyText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.keyText = keyText;
    }

    public final TextView titleText;
    public final TextView keyText;
}
