/*
 * Abstract ViewDataBinding base for a pager layout; its constructor passes the component, root and
 * field count up.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerBindingBase extends ViewDataBinding {


    public PagerBindingBase(Object bindingComponent, View root, int localFieldCount, ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
    }

}
