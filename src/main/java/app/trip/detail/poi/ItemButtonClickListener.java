/*
 * Forwards a click on a button of an OtherEventViewHolder row to a shared ItemCallback. Both
 * branches make the same call, so the callback can tell edit from delete only by the clicked
 * view's id. The holder's data is read at click time, not when the listener is built.
 */
package app.trip.detail.poi;

import android.view.View;

import com.brivirel.app.base.ItemCallback;

import java.util.Objects;

/**
 * Both modes pass the clicked view's id, the OtherEventViewHolder's data and the view to the
 * ItemCallback.
 */
public final class ItemButtonClickListener implements View.OnClickListener {
    /**
     * These are the only modes with a branch. The constructor accepts any int, and another value
     * throws IllegalStateException only on the first click.
     */
    public static final int EDIT = 0;
    public static final int DELETE = 1;

    public final int mode;
    public final OtherEventViewHolder holder;
    public final ItemCallback<Object> callback;

    @Override
    public void onClick(View it) {
        switch (mode) {
            case EDIT: {
                int id = it.getId();
                // Null holder data throws before the callback runs.
                Object data = Objects.requireNonNull(holder.getData());
                callback.onItemClick(id, data, it);
                return;
            }
            case DELETE: {
                int id = it.getId();
                Object data = Objects.requireNonNull(holder.getData());
                callback.onItemClick(id, data, it);
                return;
            }
            default:
                throw new IllegalStateException("Unknown mode " + mode);
        }
    }

    public ItemButtonClickListener(int mode, OtherEventViewHolder holder, ItemCallback<Object> callback) {
        this.mode = mode;
        this.holder = holder;
        this.callback = callback;
    }
}
