/*
 * Base binding for a point-of-interest detail screen inside a sliding-up panel. It exposes the
 * image, day and title texts, action buttons, note and description, coupon views, a go-next list
 * with its progress, error and retry views, and travel-mode radio buttons. A subclass finds forty
 * views and passes them to the constructor. The constructor sets the public fields under names
 * that differ from the parameters, for example btnAddPoi into addPoiButton.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.ui.ProgressConstraintLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

public abstract class PoiDetailBinding extends ViewDataBinding {

    public final ImageButton addPoiButton;

    public final Button goNextRetryButton;

    public final ImageButton mapButton;

    public final ImageButton navButton;

    public final ImageView couponImage;

    public final ImageView poiImage;

    /**
     * Uses the app's ProgressConstraintLayout type rather than plain ConstraintLayout, so callers
     * reach its own members through this field. detailLayout below has the same type.
     */
    public final ProgressConstraintLayout couponLayout;

    public final ConstraintLayout couponContentLayout;

    public final LinearLayout descLayout;

    public final ProgressConstraintLayout detailLayout;

    public final LinearLayout errorLayout;

    public final LinearLayout goNextLayout;

    /**
     * A ConstraintLayout, unlike descLayout and errorLayout, which are LinearLayouts; a cast in
     * the subclass must match this.
     */
    public final ConstraintLayout noteLayout;

    public final RecyclerView goNextList;

    public final ProgressBar goNextProgress;

    public final RadioButton drivingRadio;

    public final RadioButton transitRadio;

    public final RadioButton walkRadio;

    /**
     * A SegmentedGroup from the segmented-control library. The three mode radio buttons are held
     * as separate fields beside it.
     */
    public final SegmentedGroup modeGroup;

    /**
     * Holds the root view: PoiDetailBindingImpl passes slot 0 into this parameter and clears its
     * tag.
     */
    public final SlidingUpPanelLayout slidingPanel;

    public final TextView couponLabelText;

    public final TextView dayText;

    public final TextView descText;

    public final TextView distanceText;

    public final TextView editPoiText;

    public final TextView fieldCouponText;

    public final TextView goNextErrorText;

    public final TextView locationText;

    public final TextView nextStopText;

    public final TextView noteText;

    public final TextView titleText;

    public final View driveCouponView;

    /**
     * The forty parameters are sorted alphabetically by name (btn, image, layout, lb, list, pb,
     * rb, segmented, sliding, txt, view), not by field or slot order. Thirteen are TextView and
     * five are LinearLayout, so a positional slip among them compiles but puts the wrong view in a
     * field.
     */
    public PoiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnAddPoi
        , Button btnGoNextRetry
        , ImageButton btnMap
        , ImageButton btnNav
        , ImageView imageCoupon
        , ImageView imagePoi
        , LinearLayout layoutAction
        , ScrollView layoutContent
        , ProgressConstraintLayout layoutCoupon
        , ConstraintLayout layoutCouponContent
        , LinearLayout layoutDesc
        , ProgressConstraintLayout layoutDetail
        , LinearLayout layoutError
        , LinearLayout layoutGoNext
        , FrameLayout layoutImageCoupon
        , LinearLayout layoutNextStop
        , ConstraintLayout layoutNextStopSummary
        , ConstraintLayout layoutNote
        , FrameLayout layoutProcessGoNext
        , TextView lbNote
        , RecyclerView listGoNext
        , ProgressBar pbGoNext
        , RadioButton rbDriving
        , RadioButton rbTransit
        , RadioButton rbWalk
        , SegmentedGroup segmented
        , SlidingUpPanelLayout slidingLayout
        , TextView txtCouponLabel
        , TextView txtDay
        , TextView txtDesc
        , TextView txtDistance
        , TextView txtEditPoi
        , TextView txtFieldCoupon
        , TextView txtGoNextError
        , TextView txtLocation
        , TextView txtNextPlace
        , TextView txtNextStop
        , TextView txtNote
        , TextView txtTitle
        , View viewDriveCoupon
    ) {
        // The subclass passes 0 as the local field count, so no observable objects are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.addPoiButton = btnAddPoi;
        this.goNextRetryButton = btnGoNextRetry;
        this.mapButton = btnMap;
        this.navButton = btnNav;
        this.couponImage = imageCoupon;
        this.poiImage = imagePoi;
        this.couponLayout = layoutCoupon;
        this.couponContentLayout = layoutCouponContent;
        this.descLayout = layoutDesc;
        this.detailLayout = layoutDetail;
        this.errorLayout = layoutError;
        // layoutGoNext holds the go-next section, while goNextList and goNextProgress below hold
        // its list and spinner.
        this.goNextLayout = layoutGoNext;
        this.noteLayout = layoutNote;
        this.goNextList = listGoNext;
        this.goNextProgress = pbGoNext;
        this.drivingRadio = rbDriving;
        this.transitRadio = rbTransit;
        this.walkRadio = rbWalk;
        this.modeGroup = segmented;
        this.slidingPanel = slidingLayout;
        this.couponLabelText = txtCouponLabel;
        this.dayText = txtDay;
        this.descText = txtDesc;
        this.distanceText = txtDistance;
        this.editPoiText = txtEditPoi;
        this.fieldCouponText = txtFieldCoupon;
        this.goNextErrorText = txtGoNextError;
        this.locationText = txtLocation;
        // Takes txtNextStop, not txtNextPlace, the TextView parameter just before it in the list.
        this.nextStopText = txtNextStop;
        this.noteText = txtNote;
        this.titleText = txtTitle;
        // Typed as a plain View, so only View members are available through driveCouponView.
        this.driveCouponView = viewDriveCoupon;
    }

}
