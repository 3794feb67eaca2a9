/*
 * Holds a floating-action menu and its label as final public fields, each set once by the
 * constructor from a view passed in by a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public abstract class FabMenuBinding extends ViewDataBinding {

    public final FloatingActionsMenu fabMenu;

    public final TextView menuLabel;

    /**
     * The five FloatingActionButton arguments come before the menu and label. They share one type,
     * so a positional swap among them compiles unnoticed.
     */
    public FabMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addEventButton
        , FloatingActionButton addHotelButton
        , FloatingActionButton addRestaurantButton
        , FloatingActionButton addSiteButton
        , FloatingActionButton addTransportButton
        , FloatingActionsMenu fabMenu
        , TextView menuLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabMenu = fabMenu;
        this.menuLabel = menuLabel;
    }

}
