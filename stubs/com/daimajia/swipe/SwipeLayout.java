// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout; swipelayout 1.2.0 is built on the
// old support library): the last child is the surface, the first one the bottom view at the right
// edge, shown by dragging the surface to the left.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the surface with translationX, whereas the library lays it out at new positions through a
 * drag helper.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private float startOffset;
    private boolean dragging;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void open(boolean smooth) {
        moveTo(-dragRange(), smooth);
    }

    public void close(boolean smooth) {
        moveTo(0, smooth);
    }

    public void close() {
        close(true);
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int dragRange() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void moveTo(float offset, boolean smooth) {
        View surface = surface();
        if (surface == null) {
            return;
        }
        boolean opening = offset != 0;
        if (opening != open) {
            for (SwipeListener l : new ArrayList<>(listeners)) {
                if (opening) l.onStartOpen(this); else l.onStartClose(this);
            }
        }
        Runnable end = () -> {
            if (opening != open) {
                open = opening;
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    if (opening) l.onOpen(this); else l.onClose(this);
                }
            }
        };
        if (smooth) {
            surface.animate().translationX(offset).withEndAction(end).start();
        } else {
            surface.setTranslationX(offset);
            end.run();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragRange() > 0 && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag(ev.getX());
                }
                break;
        }
        return dragging;
    }

    private void startDrag(float x) {
        dragging = true;
        downX = x;
        startOffset = surface().getTranslationX();
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = surface();
        if (surface == null || dragRange() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (Math.abs(ev.getX() - downX) <= touchSlop) return true;
                    startDrag(ev.getX());
                }
                float offset = Math.max(-dragRange(), Math.min(0, startOffset + ev.getX() - downX));
                surface.setTranslationX(offset);
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    l.onUpdate(this, (int) offset, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    for (SwipeListener l : new ArrayList<>(listeners)) {
                        // Velocities are always zero here, and the choice below rests only on
                        // position past half the bottom view's width: with a 120-px bottom view, a
                        // release at -70 opens and one at -50 closes, while the library also
                        // weighs fling speed.
                        l.onHandRelease(this, 0f, 0f);
                    }
                    if (surface.getTranslationX() < -dragRange() / 2f) open(true); else close(true);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
