package app.biz.main.coupon.util;

import android.view.View;

import com.brivirel.app.base.ItemCallback;
import app.biz.main.coupon.util.CouponListAdapter.CouponViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * The field named fragment must hold a CouponViewHolder. Both $id values send the click to that
 * holder's own callback.
 */
public final class CouponCardClickListener implements View.OnClickListener {
	public final int $id;
    public final Object fragment;

    @Override
    public void onClick(View it) {
        int i = $id;
        switch (i) {
            case 0: {
                CouponViewHolder item = (CouponViewHolder) fragment;
                ItemCallback<Object> listener = item.getCallback();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                int id = it.getId();
                Object data = item.getData();
                // Null holder data throws before the callback is reached.
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                listener.onItemClick(id, data, it);
                break;
            }
            case 1: {
                CouponViewHolder item = (CouponViewHolder) fragment;
                ItemCallback<Object> listener = item.getCallback();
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

    public CouponCardClickListener(int id, Object fragment) {
		this.fragment = fragment;
        this.$id = id;
    }
}
