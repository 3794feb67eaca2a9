// Stand-in for com.sothree.slidinguppanel.SlidingUpPanelLayout (slidinguppanel 3.4.0 is built on
// the old support library and can't load next to androidx): the first child is the main content,
// the second the panel, which shows its top 68dp when collapsed, all of itself when expanded or
// anchored and nothing when hidden. A tap on the panel expands or collapses it; while it is
// expanded a tap on the content goes to the fade click listener.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    private final int panelHeight;
    private PanelState panelState = PanelState.COLLAPSED;
    private View.OnClickListener fadeOnClickListener;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        // The panel jumps to its place with no slide animation, unlike the real layout.
        panelState = state;
        requestLayout();
    }

    public void setFadeOnClickListener(View.OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View panel = panel();
        if (panel != null) {
            // A tap toggles the panel; there is no dragging as in the real layout.
            panel.setOnClickListener(v -> setPanelState(
                    panelState == PanelState.COLLAPSED ? PanelState.EXPANDED : PanelState.COLLAPSED));
        }
    }

    private View panel() {
        return getChildCount() < 2 ? null : getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child.getLayoutParams().height;
            // The first child gets the full height, so the collapsed panel covers its bottom; the
            // real layout shortens it by the panel height unless overlay is on.
            int heightSpec = i == 0 || childHeight == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : childHeight == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    private int panelTop() {
        int height = getMeasuredHeight();
        switch (panelState) {
            case EXPANDED:
            // Anchored lays out like expanded; the real layout stops at its anchor point.
            case ANCHORED:
                return height - panel().getMeasuredHeight();
            case HIDDEN:
                return height;
            default:
                return height - panelHeight;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            int top = panelTop();
            panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    private boolean inContentWhileExpanded(MotionEvent ev) {
        return panel() != null && panelState == PanelState.EXPANDED && ev.getY() < panelTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return fadeOnClickListener != null && inContentWhileExpanded(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (fadeOnClickListener != null && inContentWhileExpanded(ev)) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                fadeOnClickListener.onClick(this);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
