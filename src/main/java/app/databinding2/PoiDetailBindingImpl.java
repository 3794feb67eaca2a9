package app.databinding2;

import android.view.View;

import com.brivirel.app.R;

/**
 * The root SlidingUpPanelLayout is slot 0. sViewsWithIds gives the 39 views with ids the slots 1
 * to 39.
 */
public class PoiDetailBindingImpl extends PoiDetailBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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

    public PoiDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 40 is the root slot plus 39 slots with ids. A new view needs the next slot, 40, a size
        // of 41, and a cast at its parameter position below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }
    private PoiDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow PoiDetailBinding's parameter order, not slot order: the first argument is
        // slot 8 (btn_add_poi) and the second is slot 29 (btn_go_next_retry). Every slot from 0 to
        // 39 appears exactly once. If a cast type differs from the layout's view, construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.Button) bindings[29]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ScrollView) bindings[1]
            , (com.brivirel.app.ui.ProgressConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (com.brivirel.app.ui.ProgressConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.RadioButton) bindings[37]
            , (android.widget.RadioButton) bindings[38]
            , (android.widget.RadioButton) bindings[39]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[36]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[0]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[16]
            );
        // slidingPanel is slot 0, the root, so this clears the root's tag before setRootTag
        // attaches the binding to it.
        this.slidingPanel.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field default with the single rebind-all bit and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables. The value is ignored and true comes back for any id.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change triggers a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound here, so only the dirty flags are cleared
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
