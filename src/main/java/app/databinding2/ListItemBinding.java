package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Typed references to a list item's views, each final and set once in the constructor.
 */
public abstract class ListItemBinding extends ViewDataBinding  {

    public final ImageButton addButton;
    public final ImageButton typeButton;
    public final ImageView iconImage;
    public final CardView itemCard;
    public final TextView titleText;
    public final TextView subtitleText;


    /**
     * Subclasses pass views in this order. addButton and typeButton share a type, so swapping
     * them still compiles but binds each to the other's view.
     */
    public ListItemBinding(Object _bindingComponent, View _root,
                              int _localFieldCount
        , ImageButton addButton
        , ImageButton typeButton
        , ImageView iconImage
        , CardView itemCard
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.typeButton = typeButton;
        this.iconImage = iconImage;
        this.itemCard = itemCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

    }

}
