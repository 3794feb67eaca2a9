/*
 * Abstract base holding the empty-state message view as a public final field, set once by the
 * constructor after ViewDataBinding's setup.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBindingBase extends ViewDataBinding {

    public final TextView emptyText;

    public EmptyStateBindingBase(Object bindingComponent, View root, int localFieldCount, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
    }

}
