/*
 * Base binding type for an image-and-text layout that forwards the binding component, root view
 * and observed-field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPlaceholderBinding extends ViewDataBinding {
    public AbstractPlaceholderBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imageView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
    }
}
