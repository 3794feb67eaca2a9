/*
 * Base binding for a list screen of points of interest, with three floating action buttons for
 * hotel, restaurant and site, a RecyclerView, and the root ProgressConstraintLayout. The root is
 * kept here as rootLayout, so a subclass reaches it through this field after super returns.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivirel.app.ui.ProgressConstraintLayout;

public abstract class AbstractPoiListBinding extends ViewDataBinding {
    public final FloatingActionButton hotelButton;
    public final FloatingActionButton restaurantButton;
    public final FloatingActionButton siteButton;
    public final ProgressConstraintLayout rootLayout;
    public final RecyclerView poiList;

    public AbstractPoiListBinding(Object bindingComponent, View root, int localFieldCount,
            FloatingActionButton hotelButton, FloatingActionButton restaurantButton, FloatingActionButton siteButton,
            ProgressConstraintLayout progressConstraintLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.hotelButton = hotelButton;
        this.restaurantButton = restaurantButton;
        this.siteButton = siteButton;
        // The progress layout argument is the root view, which the subclass takes from slot 0 of
        // its resolved array.
        this.rootLayout = progressConstraintLayout;
        this.poiList = recyclerView;
    }
}
