/*
 * Abstract data-binding base that stores a retry button, an icon, a content layout and a title
 * text for a subclass that maps them from its layout. All four fields are final and are set once,
 * after the ViewDataBinding constructor receives the component, root and local field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconRetryBindingBase extends ViewDataBinding {

    public IconRetryBindingBase(Object bindingComponent, View root,
                                int localFieldCount, Button retryButton, ImageView iconView,
                                LinearLayout contentLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    public final Button retryButton;
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final TextView titleText;
}
