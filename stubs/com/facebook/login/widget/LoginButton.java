// Stand-in for com.facebook.login.widget.LoginButton (Facebook Login SDK): a plain Button.
// Pressing it answers the registered callback: success with the token that the setting
// brivirel.facebook_token names, or cancel when there is no such setting.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {
    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        setOnClickListener(v -> {
            String token = System.getProperty("brivirel.facebook_token");
            if (token == null) callback.onCancel();
            else callback.onSuccess(new LoginResult(new AccessToken(token)));
        });
    }
}
