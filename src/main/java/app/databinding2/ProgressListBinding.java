/*
 * Base binding for a list screen with a data container, a loading layout and a RecyclerView. The
 * constructor fills dataLayout, loadingLayout and myList from its arguments.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.ui.ProgressConstraintLayout;

public abstract class ProgressListBinding extends ViewDataBinding {

    public final ProgressConstraintLayout dataLayout;

    public final RelativeLayout loadingLayout;

    public final RecyclerView myList;

    /**
     * ProgressListBindingImpl passes slots 1, 3, 2 and 4 here, so parameter order is not slot
     * order.
     */
    public ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressConstraintLayout dataLayout
        , RelativeLayout loadingLayout
        , RecyclerView myList
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataLayout = dataLayout;
        this.loadingLayout = loadingLayout;
        this.myList = myList;
    }

}
