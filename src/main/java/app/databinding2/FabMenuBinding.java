package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Floating action menu binding. The five action buttons share one library type and are passed
 * positionally, so their order matters. The menu and its label are the fields exposed.
 */
public abstract class FabMenuBinding extends ViewDataBinding {

    public final com.getbase.floatingactionbutton.FloatingActionsMenu fabMenu;

    public final TextView menuLabel;

    public FabMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.getbase.floatingactionbutton.FloatingActionButton addEventButton
        , com.getbase.floatingactionbutton.FloatingActionButton addHotelButton
        , com.getbase.floatingactionbutton.FloatingActionButton addRestaurantButton
        , com.getbase.floatingactionbutton.FloatingActionButton addSiteButton
        , com.getbase.floatingactionbutton.FloatingActionButton addTransportButton
        , com.getbase.floatingactionbutton.FloatingActionsMenu fabMenu
        , TextView menuLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabMenu = fabMenu;
        this.menuLabel = menuLabel;
    }

}
