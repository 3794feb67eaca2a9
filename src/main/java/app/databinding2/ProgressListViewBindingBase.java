/*
 * Abstract data-binding base that stores a ProgressConstraintLayout and a RecyclerView, given by a
 * subclass, in final fields after handing the component, root view and local field count to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.ui.ProgressConstraintLayout;

public abstract class ProgressListViewBindingBase extends ViewDataBinding {

    public final ProgressConstraintLayout progressLayout;
    public final RecyclerView recyclerView;

    public ProgressListViewBindingBase(Object bindingComponent, View root,
                                    int localFieldCount, ProgressConstraintLayout progressLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
    }
}
