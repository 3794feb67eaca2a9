/*
 * Gives typed access to a keyword search screen: a floating search view, a progress layout, a
 * swipe-to-refresh container holding a results list, and the CoordinatorLayout root. The
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding,
 * then stores the views that a subclass passes in.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brivirel.app.ui.ProgressConstraintLayout;

public abstract class KeywordSearchBinding extends ViewDataBinding  {

    public final FloatingSearchView searchView;
    public final ProgressConstraintLayout progressLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView resultsList;
    public final SwipeRefreshLayout swipeRefresh;


    /**
     * Arguments are positional, but each has a distinct type, so a subclass call with its casts
     * misordered fails to compile.
     */
    public KeywordSearchBinding(Object _bindingComponent, View _root,
                             int _localFieldCount
        , FloatingSearchView searchView
        , ProgressConstraintLayout progressLayout
        , CoordinatorLayout coordinatorLayout
        , RelativeLayout parentView
        , RecyclerView resultsList
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.progressLayout = progressLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.resultsList = resultsList;
        this.swipeRefresh = swipeRefresh;

    }

}
