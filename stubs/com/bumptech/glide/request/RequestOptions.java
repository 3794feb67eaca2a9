// Stand-in for Glide's RequestOptions: only the circle crop the app applies.
package com.bumptech.glide.request;

public final class RequestOptions {
    private final boolean circleCrop;

    private RequestOptions(boolean circleCrop) {
        this.circleCrop = circleCrop;
    }

    public static RequestOptions circleCropTransform() {
        return new RequestOptions(true);
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }
}
