/*
 * Base binding for a titled list layout: a RecyclerView and two TextViews as final fields, filled
 * by a subclass that has already found the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListAreaBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final TextView changeAreaView;

    public final TextView titleView;

    /**
     * txtChangeArea and txtTitle are both TextView, so swapping them at a call site still
     * compiles. ListAreaBindingImpl passes slot 2 then slot 1 here.
     */
    public ListAreaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView txtChangeArea
        , TextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.changeAreaView = txtChangeArea;
        this.titleView = txtTitle;
    }

}
