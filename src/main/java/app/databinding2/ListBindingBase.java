/*
 * Abstract base that keeps a list screen's progress wrapper and RecyclerView in public final
 * fields, set once by the constructor after ViewDataBinding's setup.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.ui.ProgressConstraintLayout;

public abstract class ListBindingBase extends ViewDataBinding {

    public final ProgressConstraintLayout progressLayout;
    public final RecyclerView recyclerList;

    public ListBindingBase(Object bindingComponent, View root, int localFieldCount, ProgressConstraintLayout progressLayout, RecyclerView recyclerList) {
        super(bindingComponent, root, localFieldCount);
        this.progressLayout = progressLayout;
        this.recyclerList = recyclerList;
    }

}
