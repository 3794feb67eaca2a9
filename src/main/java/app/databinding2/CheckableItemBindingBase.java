/*
 * Abstract data-binding base holding an image view, a linear layout and a text view. A subclass
 * maps them from its layout and passes them in, and because the fields are final they stay fixed
 * for the life of the binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBindingBase extends ViewDataBinding {

    public final ImageView icon;
    public final LinearLayout container;
    public final TextView label;

    public CheckableItemBindingBase(Object bindingComponent, View view, int localFieldCount, ImageView icon, LinearLayout container, TextView label) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
    }
}
