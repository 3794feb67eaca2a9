/*
 * Base binding for a trip row, exposing its image, title and subtitle as the final public fields
 * tripImage, titleView and subTitleView.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripItemBinding extends ViewDataBinding {

    public final ImageView tripImage;

    public final TextView subTitleView;

    public final TextView titleView;

    /**
     * The subtitle comes before the title here. Both are TextView, so an order slip compiles
     * silently.
     */
    public TripItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView tripImage
        , TextView txtSubTitle
        , TextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tripImage = tripImage;
        this.subTitleView = txtSubTitle;
        this.titleView = txtTitle;
    }

}
