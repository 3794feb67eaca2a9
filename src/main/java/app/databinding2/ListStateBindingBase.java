/*
 * Abstract data-binding base holding a ProgressConstraintLayout, a RecyclerView and an empty-state
 * text view, passed in by a subclass that maps them from its layout. All three are final and are
 * set right after the ViewDataBinding constructor runs.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.ui.ProgressConstraintLayout;

public abstract class ListStateBindingBase extends ViewDataBinding {

    public final ProgressConstraintLayout progressLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public ListStateBindingBase(Object bindingComponent, View view, int localFieldCount, ProgressConstraintLayout progressLayout, RecyclerView recyclerView, TextView emptyText) {
        super(bindingComponent, view, localFieldCount);
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
