/*
 * Exposes the single TextView of a message layout as a field, which the constructor stores after
 * ViewDataBinding receives the root and component.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MessageBinding extends ViewDataBinding  {

    public final TextView messageText;

    public MessageBinding(Object _bindingComponent, View _root,
                             int _localFieldCount
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }

}
