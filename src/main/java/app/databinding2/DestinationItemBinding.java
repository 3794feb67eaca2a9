/*
 * Holds the seven views of a destination list item as typed fields, so callers reach them without
 * looking them up by id. The constructor passes the binding component, root and observed-field
 * count to ViewDataBinding, then stores each view it receives from a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DestinationItemBinding extends ViewDataBinding  {

    public final ImageButton addDestinationButton;
    public final ImageButton typeButton;
    public final ImageView goNextImage;
    public final CardView itemCard;
    public final TextView distanceText;
    public final TextView labelText;
    public final TextView percentageText;


    /**
     * Views are matched by position. The two ImageButtons share a type, and so do the three
     * TextViews, so a caller that swaps either pair still compiles but binds each field to the
     * other's view.
     */
    public DestinationItemBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount
        , ImageButton addDestinationButton
        , ImageButton typeButton
        , ImageView goNextImage
        , CardView itemCard
        , TextView distanceText
        , TextView labelText
        , TextView percentageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDestinationButton = addDestinationButton;
        this.typeButton = typeButton;
        this.goNextImage = goNextImage;
        this.itemCard = itemCard;
        this.distanceText = distanceText;
        this.labelText = labelText;
        this.percentageText = percentageText;

    }

}
