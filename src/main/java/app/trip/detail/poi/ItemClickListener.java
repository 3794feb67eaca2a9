package app.trip.detail.poi;

import android.view.View;

import com.brivirel.app.base.ItemCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every $id from 0 to 3 does the same thing. It passes the clicked view's id, the PoiViewHolder's
 * data and the view to the ItemCallback.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int $id;
    public final Object item;

    public final Object listener;

    @Override
    public void onClick(View it) {
        int i = $id;
        switch (i) {
            case 0: {
                ItemCallback listener = (ItemCallback) this.listener;
                PoiViewHolder item = (PoiViewHolder) this.item;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                int id = it.getId();
                Object data = item.getData();
                // Null holder data throws through Intrinsics.throwNpe before the callback runs.
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                listener.onItemClick(id, data, it);
                break;
            }
            case 1: {
                ItemCallback listener = (ItemCallback) this.listener;
                PoiViewHolder item = (PoiViewHolder) this.item;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                int id = it.getId();
                Object data = item.getData();
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                listener.onItemClick(id, data, it);
                break;
            }
            case 2: {
                ItemCallback listener = (ItemCallback) this.listener;
                PoiViewHolder item = (PoiViewHolder) this.item;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                int id = it.getId();
                Object data = item.getData();
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                listener.onItemClick(id, data, it);
                break;
            }
            case 3: {
                ItemCallback listener = (ItemCallback) this.listener;
                PoiViewHolder item = (PoiViewHolder) this.item;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                int id = it.getId();
                Object data = item.getData();
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                listener.onItemClick(id, data, it);
                break;
            }
            // Any other $id throws NullPointerException.
            default:
                throw null;
        }
    }

    /**
     * item must be a PoiViewHolder and listener an ItemCallback. Otherwise the casts in onClick
     * throw ClassCastException.
     */
    public ItemClickListener(int id, Object item, Object listener) {
        this.$id = id;
        this.item = item;
        this.listener = listener;
    }
}
