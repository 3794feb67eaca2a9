/*
 * Abstract base keeping a filter item's root layout and label as public final fields, both
 * assigned once in the constructor after ViewDataBinding's setup.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FilterBindingBase extends ViewDataBinding {

    public final LinearLayout filterRoot;
    public final TextView filterLabel;

    public FilterBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout filterRoot, TextView filterLabel) {
        super(bindingComponent, root, localFieldCount);
        this.filterRoot = filterRoot;
        this.filterLabel = filterLabel;
    }

}
