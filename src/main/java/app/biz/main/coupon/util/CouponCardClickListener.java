/*
 * Forwards a click on a coupon card view to its view holder's callback. It passes the clicked
 * view's id, the holder's data as it is at click time, and the view itself.
 */
package app.biz.main.coupon.util;

import android.view.View;

import app.biz.main.coupon.util.CouponListAdapter.CouponViewHolder;

/**
 * Both target values send the click to the holder's own callback.
 */
public final class CouponCardClickListener implements View.OnClickListener {
	public final int target;
    public final CouponViewHolder holder;

    @Override
    public void onClick(View view) {
        switch (target) {
            case 0: {
                holder.getCallback().onItemClick(view.getId(), holder.getData(), view);
                break;
            }
            case 1: {
                holder.getCallback().onItemClick(view.getId(), holder.getData(), view);
                break;
            }
            default:
                // The constructor does not check target, so a value other than 0 or 1 only fails
                // at the first click.
                throw new IllegalStateException("Unknown target " + target);
        }
    }

    public CouponCardClickListener(int target, CouponViewHolder holder) {
		this.holder = holder;
        this.target = target;
    }
}
