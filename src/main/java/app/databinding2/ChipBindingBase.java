/*
 * Abstract base that exposes a chip's root row and its label as public final fields, each assigned
 * once in the constructor right after ViewDataBinding finishes its own setup.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChipBindingBase extends ViewDataBinding {

    public final LinearLayout chipRoot;
    public final TextView chipLabel;

    public ChipBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout chipRoot, TextView chipLabel) {
        super(bindingComponent, root, localFieldCount);
        this.chipRoot = chipRoot;
        this.chipLabel = chipLabel;
    }

}
