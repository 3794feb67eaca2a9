// Stand-in for Glide (com.bumptech.glide:glide), which the registry here does not serve: only the members the app calls.
package com.bumptech.glide;

import android.view.View;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }
}
