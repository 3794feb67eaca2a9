package com.brivirel.app.biz.main.coupon;

import androidx.lifecycle.Observer;

import com.brivirel.app.network.NetworkState;

/**
 * Both $id values refresh the coupon view model only when the NetworkState reports SUCCESS. Other
 * states are ignored.
 */
public final class CouponObserver<T> implements Observer<T> {
    public final int $id;
    public final Object fragment;

    @Override
    public void onChanged(T it) {
        int i = $id;
        switch (i) {
            case 0: {
                if (((NetworkState) it).getState() == NetworkState.State.SUCCESS) {
                    ((CouponFragment) fragment).viewModel.updateUiState();
                }
                break;
            }
            case 1: {
                if (((NetworkState) it).getState() == NetworkState.State.SUCCESS) {
                    ((CouponFragment) fragment).viewModel.updateUiState();
                }
                break;
            }
            default:
                // Any other $id throws NullPointerException.
                throw null;
        }
    }

    public CouponObserver(int id, Object fragment) {
        this.$id = id;
        this.fragment = fragment;
    }
}
