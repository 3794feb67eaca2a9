/*
 * Abstract data-binding base that takes a progress layout and a RecyclerView from a subclass, and
 * keeps the progress layout in a final field after the ViewDataBinding constructor has run.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.ui.ProgressConstraintLayout;

public abstract class ProgressBindingBase extends ViewDataBinding {

    public final ProgressConstraintLayout progressLayout;

    public ProgressBindingBase(Object bindingComponent, View root,
                               int localFieldCount, ProgressConstraintLayout progressLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.progressLayout = progressLayout;
    }
}
