/*
 * Abstract ViewDataBinding base for a layout with a bottom navigation bar and a nav host
 * container; the constructor hands only the component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBindingBase extends ViewDataBinding {


    public BottomNavBindingBase(Object bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNav, FrameLayout navHostContainer) {
        super(bindingComponent, root, localFieldCount);
    }

}
