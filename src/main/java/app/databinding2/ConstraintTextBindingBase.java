/*
 * Abstract data-binding base holding a constraint layout and two text views for a date and a day.
 * The subclass supplies all three, and they are stored after the superclass constructor has taken
 * the component, root view and local field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBindingBase extends ViewDataBinding {

    public ConstraintTextBindingBase(Object bindingComponent, View view,
                                     int localFieldCount, ConstraintLayout rootLayout,
                                     TextView dateText, TextView dayText) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.dayText = dayText;
    }

    public final ConstraintLayout rootLayout;
    public final TextView dateText;
    public final TextView dayText;
}
