/*
 * Abstract base exposing a ProgressConstraintLayout and a FlexboxLayout as public final fields;
 * the constructor sets them once, after passing the component, root and field count to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.brivirel.app.ui.ProgressConstraintLayout;

public abstract class FlexBindingBase extends ViewDataBinding {

    public final ProgressConstraintLayout progressLayout;
    public final FlexboxLayout flexLayout;

    public FlexBindingBase(Object bindingComponent, View root, int localFieldCount, ProgressConstraintLayout progressLayout, FlexboxLayout flexLayout) {
        super(bindingComponent, root, localFieldCount);
        this.progressLayout = progressLayout;
        this.flexLayout = flexLayout;
    }

}
