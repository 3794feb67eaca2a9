/*
 * Abstract base for a search screen that receives six views and keeps the root coordinator in a
 * public final field, assigned after ViewDataBinding's setup.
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

public abstract class SearchBindingBase extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;

    /**
     * SearchBinding reads coordinatorLayout right after this constructor returns to clear its tag,
     * so it must be set here.
     */
    public SearchBindingBase(Object bindingComponent, View root, int localFieldCount, FloatingSearchView floatingSearchView, ProgressConstraintLayout progressLayout, CoordinatorLayout coordinatorLayout, RelativeLayout parentView, RecyclerView searchResultsList, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
    }

}
