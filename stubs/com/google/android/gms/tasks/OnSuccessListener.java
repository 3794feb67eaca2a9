// Stand-in for Play services' tasks.OnSuccessListener (needs the device's Google services).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
