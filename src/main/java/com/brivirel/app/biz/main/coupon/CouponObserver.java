/*
 * Observes NetworkState updates for the coupon screen. After a successful fetch, it asks the
 * fragment's view model to recompute its UI state. The fragment's viewModel field is read on each
 * update, not kept by the listener.
 */
package com.brivirel.app.biz.main.coupon;

import androidx.lifecycle.Observer;

import com.brivirel.app.network.NetworkState;

/**
 * Both fetcher values refresh the coupon view model only when the NetworkState reports SUCCESS.
 * Other states are ignored.
 */
public final class CouponObserver<T> implements Observer<NetworkState<T>> {
    public final int fetcher;
    public final CouponFragment fragment;

    @Override
    public void onChanged(NetworkState<T> it) {
        switch (fetcher) {
            case 0: {
                if (it.getState() == NetworkState.State.SUCCESS) {
                    fragment.viewModel.updateUiState();
                }
                break;
            }
            case 1: {
                if (it.getState() == NetworkState.State.SUCCESS) {
                    fragment.viewModel.updateUiState();
                }
                break;
            }
            // Any fetcher value other than 0 or 1 throws IllegalStateException on every update,
            // including LOADING and FAILED ones, because the state is never checked here.
            default:
                throw new IllegalStateException("Unknown fetcher " + fetcher);
        }
    }

    public CouponObserver(int fetcher, CouponFragment fragment) {
        this.fetcher = fetcher;
        this.fragment = fragment;
    }
}
