// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served by Maven Central):
// asks Android for runtime permissions through the activity's result registry.
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One Permission for all of them: granted when every one is granted. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.<Permission>create(emitter -> {
            final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(
                    "rxpermissions#" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher[0].unregister();
                        // An empty result, as from a cancelled request or an empty permission
                        // list, counts as denied; the real library rejects an empty list outright.
                        boolean granted = !result.isEmpty();
                        boolean rationale = false;
                        for (String p : permissions) {
                            Boolean g = result.get(p);
                            if (g == null || !g) {
                                granted = false;
                                rationale |= activity.shouldShowRequestPermissionRationale(p);
                            }
                        }
                        emitter.onNext(new Permission(String.join(", ", permissions), granted, rationale));
                        emitter.onComplete();
                    });
            launcher[0].launch(permissions);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
