/*
 * Keeps eight of the coupon card's views in public final fields, assigned once in the constructor
 * right after ViewDataBinding's own setup, so callers reach the card's image, labels and two
 * buttons directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CouponItemBindingBase extends ViewDataBinding {

    public final ImageButton btnAddDestination;
    public final ImageButton btnType;
    public final ImageView imageCoupon;
    public final CardView cardView;
    public final TextView txtArea;
    public final TextView txtDistance;
    public final TextView txtLabel;
    public final TextView txtReason;

    /**
     * btnAddDestination and btnType are both ImageButtons, so swapping them in a caller still
     * casts but attaches the wrong buttons; CouponItemBinding passes slot 6 first and slot 5
     * second.
     */
    public CouponItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageButton btnAddDestination, ImageButton btnType, ImageView imageCoupon, FrameLayout layoutImageCoupon, CardView cardView, TextView txtArea, TextView txtDistance, TextView txtLabel, TextView txtReason) {
        super(bindingComponent, root, localFieldCount);
        this.btnAddDestination = btnAddDestination;
        this.btnType = btnType;
        this.imageCoupon = imageCoupon;
        this.cardView = cardView;
        this.txtArea = txtArea;
        this.txtDistance = txtDistance;
        this.txtLabel = txtLabel;
        this.txtReason = txtReason;
    }

}
