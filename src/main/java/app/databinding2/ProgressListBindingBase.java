/*
 * Abstract base for a list screen with a progress wrapper, a loading overlay and a RecyclerView;
 * the constructor stores four of the views it receives in public final fields after
 * ViewDataBinding's setup.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.ui.ProgressConstraintLayout;

public abstract class ProgressListBindingBase extends ViewDataBinding {

    public final ProgressConstraintLayout progressLayout;
    public final RelativeLayout loadingLayout;
    public final RecyclerView recyclerList;
    /**
     * Typed as a plain View, so any widget at that id fits without a narrower cast.
     */
    public final View tempView;

    public ProgressListBindingBase(Object bindingComponent, View root, int localFieldCount, ProgressConstraintLayout progressLayout, RelativeLayout loadingLayout, RecyclerView recyclerList, ProgressBar progressBar, View tempView) {
        super(bindingComponent, root, localFieldCount);
        this.progressLayout = progressLayout;
        this.loadingLayout = loadingLayout;
        this.recyclerList = recyclerList;
        this.tempView = tempView;
    }

}
