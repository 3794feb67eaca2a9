package app.trip.detail.poi;

import android.view.View;

import com.brivirel.app.base.ItemCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both $id values pass the clicked view's id, the OtherEventViewHolder's data and the view to the
 * ItemCallback.
 */
public final class ItemButtonClickListener implements View.OnClickListener {
    public final int $id;
    public final Object item;
    public final Object listener;

    @Override
    public void onClick(View it) {
        switch ($id) {
            case 0: {
                ItemCallback listener = (ItemCallback) this.listener;
                OtherEventViewHolder item = (OtherEventViewHolder) this.item;
                Intrinsics.checkNotNullExpressionValue(it, "it");

                int id = it.getId();
                Object data = item.getData();
                // Null holder data throws through Intrinsics.throwNpe before the callback runs.
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                listener.onItemClick(id, data, it);
                return;
            }
            case 1: {
                ItemCallback listener = (ItemCallback) this.listener;
                OtherEventViewHolder item = (OtherEventViewHolder) this.item;
                Intrinsics.checkNotNullExpressionValue(it, "it");

                int id = it.getId();
                Object data = item.getData();
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                listener.onItemClick(id, data, it);
                return;
            }
            // Any other $id throws NullPointerException.
            default:
                throw null;
        }
    }

    /**
     * item must be an OtherEventViewHolder and listener an ItemCallback, or the casts throw.
     */
    public ItemButtonClickListener(int id, Object item, Object listener) {
        this.$id = id;
        this.item = item;
        this.listener = listener;
    }
}
