// Stand-in for Glide's RequestManager: starts a request for one model (URL, file path, File or Uri).
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public RequestBuilder load(String model) {
        return new RequestBuilder(context, model);
    }

    public RequestBuilder load(Uri model) {
        return new RequestBuilder(context, model);
    }

    public RequestBuilder load(File model) {
        return new RequestBuilder(context, model);
    }
}
