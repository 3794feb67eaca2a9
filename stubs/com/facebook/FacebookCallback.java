// Stand-in for com.facebook.FacebookCallback (Facebook Login SDK): how a sign-in ends.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
