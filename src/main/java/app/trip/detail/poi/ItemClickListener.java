/*
 * Forwards a click on a PoiViewHolder row to a shared ItemCallback. The holder's data is read when
 * the click happens, so the callback gets whatever the holder holds at that moment. All four
 * branches make the same call, so the callback can tell edit, delete, image and map apart only by
 * the clicked view's id.
 */
package app.trip.detail.poi;

import android.view.View;

import com.brivirel.app.base.ItemCallback;

import java.util.Objects;

/**
 * Every mode does the same thing. It passes the clicked view's id, the PoiViewHolder's data and
 * the view to the ItemCallback.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 are the only modes with a branch. The constructor does not check the value, so
     * any other mode is accepted and throws IllegalStateException on the first click.
     */
    public static final int EDIT = 0;
    public static final int DELETE = 1;
    public static final int IMAGE = 2;
    public static final int MAP = 3;

    public final int mode;
    public final PoiViewHolder holder;

    public final ItemCallback<Object> callback;

    @Override
    public void onClick(View it) {
        // The mode is checked before the holder or the callback is touched. An unknown mode
        // therefore fails without calling getData or onItemClick.
        switch (mode) {
            case EDIT: {
                int id = it.getId();
                // Null holder data throws before the callback runs.
                Object data = Objects.requireNonNull(holder.getData());
                callback.onItemClick(id, data, it);
                break;
            }
            case DELETE: {
                int id = it.getId();
                Object data = Objects.requireNonNull(holder.getData());
                callback.onItemClick(id, data, it);
                break;
            }
            case IMAGE: {
                int id = it.getId();
                Object data = Objects.requireNonNull(holder.getData());
                callback.onItemClick(id, data, it);
                break;
            }
            case MAP: {
                int id = it.getId();
                Object data = Objects.requireNonNull(holder.getData());
                callback.onItemClick(id, data, it);
                break;
            }
            default:
                throw new IllegalStateException("Unknown mode " + mode);
        }
    }

    public ItemClickListener(int mode, PoiViewHolder holder, ItemCallback<Object> callback) {
        this.mode = mode;
        this.holder = holder;
        this.callback = callback;
    }
}
