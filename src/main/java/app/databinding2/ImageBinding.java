/*
 * Exposes the single ImageView of an image layout as a field; a subclass passes it in, and
 * ViewDataBinding keeps the root and component.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding  {

    public final ImageView imageView;


    public ImageBinding(Object _bindingComponent, View _root,
                           int _localFieldCount
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;

    }

}
