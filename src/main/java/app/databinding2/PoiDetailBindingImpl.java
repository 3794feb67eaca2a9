/*
 * Concrete binding for the point-of-interest detail layout. The id table gives slots 1 to 39 to
 * named views. mapBindings fills a forty-slot array from the root. The private constructor casts
 * each slot and passes it in PoiDetailBinding's alphabetical parameter order, with the
 * SlidingUpPanelLayout root in slot 0. No variables or observable fields are bound, so mDirtyFlags
 * is the only runtime state: invalidateAll sets it and executeBindings resets it.
 */
package app.databinding2;

import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.app.R;
import com.brivirel.app.ui.ProgressConstraintLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

public class PoiDetailBindingImpl extends PoiDetailBinding  {

    /**
     * Values run from 1 to 39 with no gaps, leaving 0 for the root. Each id needs a unique slot
     * below the array size given to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.image_poi, 2);
        sViewsWithIds.put(R.id.txt_day, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.layout_action, 5);
        sViewsWithIds.put(R.id.btn_nav, 6);
        sViewsWithIds.put(R.id.btn_map, 7);
        sViewsWithIds.put(R.id.btn_add_poi, 8);
        sViewsWithIds.put(R.id.layout_note, 9);
        sViewsWithIds.put(R.id.lb_note, 10);
        sViewsWithIds.put(R.id.txt_edit_poi, 11);
        sViewsWithIds.put(R.id.txt_note, 12);
        sViewsWithIds.put(R.id.layout_detail, 13);
        sViewsWithIds.put(R.id.layout_desc, 14);
        sViewsWithIds.put(R.id.txt_desc, 15);
        sViewsWithIds.put(R.id.view_drive_coupon, 16);
        sViewsWithIds.put(R.id.txt_field_coupon, 17);
        sViewsWithIds.put(R.id.layout_coupon, 18);
        sViewsWithIds.put(R.id.layout_coupon_content, 19);
        sViewsWithIds.put(R.id.layout_image_coupon, 20);
        sViewsWithIds.put(R.id.image_coupon, 21);
        sViewsWithIds.put(R.id.txt_coupon_label, 22);
        sViewsWithIds.put(R.id.layout_go_next, 23);
        sViewsWithIds.put(R.id.layout_process_go_next, 24);
        sViewsWithIds.put(R.id.list_go_next, 25);
        sViewsWithIds.put(R.id.pb_go_next, 26);
        sViewsWithIds.put(R.id.layout_error, 27);
        sViewsWithIds.put(R.id.txt_go_next_error, 28);
        // Worked case: btn_go_next_retry gets slot 29. The constructor casts bindings[29] to
        // Button and passes it second, as btnGoNextRetry, and it ends up in goNextRetryButton.
        sViewsWithIds.put(R.id.btn_go_next_retry, 29);
        sViewsWithIds.put(R.id.txt_location, 30);
        sViewsWithIds.put(R.id.layout_next_stop, 31);
        sViewsWithIds.put(R.id.layout_next_stop_summary, 32);
        sViewsWithIds.put(R.id.txt_next_place, 33);
        sViewsWithIds.put(R.id.txt_next_stop, 34);
        sViewsWithIds.put(R.id.txt_distance, 35);
        sViewsWithIds.put(R.id.segmented, 36);
        sViewsWithIds.put(R.id.rb_driving, 37);
        sViewsWithIds.put(R.id.rb_transit, 38);
        sViewsWithIds.put(R.id.rb_walk, 39);
    }

    public PoiDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 40 is the highest slot (39) plus one. A new view would need slot 40 and this
        // size raised to 41.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }
    private PoiDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout, or a ClassCastException is
        // thrown here. Because the order is the superclass's parameter order, slot 8 (btn_add_poi)
        // comes first and slot 0, the root, is the 27th argument.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[8]
            , (Button) bindings[29]
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[6]
            , (ImageView) bindings[21]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (ScrollView) bindings[1]
            , (ProgressConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[19]
            , (LinearLayout) bindings[14]
            , (ProgressConstraintLayout) bindings[13]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[23]
            , (FrameLayout) bindings[20]
            , (LinearLayout) bindings[31]
            , (ConstraintLayout) bindings[32]
            , (ConstraintLayout) bindings[9]
            , (FrameLayout) bindings[24]
            , (TextView) bindings[10]
            , (RecyclerView) bindings[25]
            , (ProgressBar) bindings[26]
            , (RadioButton) bindings[37]
            , (RadioButton) bindings[38]
            , (RadioButton) bindings[39]
            , (SegmentedGroup) bindings[36]
            , (SlidingUpPanelLayout) bindings[0]
            , (TextView) bindings[22]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[35]
            , (TextView) bindings[11]
            , (TextView) bindings[17]
            , (TextView) bindings[28]
            , (TextView) bindings[30]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (View) bindings[16]
            );
        // slidingPanel holds slot 0, the root. Its plain tag is cleared once the views are mapped,
        // and setRootTag next links this binding to the root.
        this.slidingPanel.setTag(null);
        setRootTag(root);
        // Runs after the dirty-flag field initializer, which Java applies as soon as super
        // returns. The flag therefore ends at 1 rather than all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag under the binding's own lock keeps it consistent with a
                // concurrent executeBindings reset.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Query whether any bound data will change for these bindings from the current state.
     *
     * @return True if the current field state will have a visible change to the UI
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction the flag is 1, so this returns true until executeBindings sets it
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count is 0, so no observable field can report a
        // change that needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound here, so only the dirty flags are cleared
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            // The reset happens inside the lock. An invalidateAll from another thread lands either
            // before it, and is cleared, or after it, and leaves a rebind pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
