package app.auth.ui;

import app.databinding2.AbstractAuthFormBinding;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Same behaviour as the login form action, but reads the layouts from AbstractAuthFormBinding.
 */
public final class LoginFormErrorReset extends Lambda implements Function1 {
    public final int mode;
    public final Object binding;

    // Mode 0 clears the e-mail field's error, mode 1 the password field's.
    @Override
    public final Object invoke(Object it) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                // Any mode other than 0 or 1 ends here with a NullPointerException.
                throw null;
            }
            if ((String) it == null) {
                Intrinsics.checkNotNullParameter(it, "it");
                throw null;
            }
            TextInputLayout passwordLayout = ((AbstractAuthFormBinding) binding).passwordLayout;
            Intrinsics.checkNotNullExpressionValue(passwordLayout, "binding.layoutPassword");
            // Sets an empty string, not null, as the error of the password layout.
            passwordLayout.setError("");
            return Unit.INSTANCE;
        }
        if ((String) it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        TextInputLayout emailLayout = ((AbstractAuthFormBinding) binding).emailLayout;
        Intrinsics.checkNotNullExpressionValue(emailLayout, "binding.layoutEmail");
        emailLayout.setError("");
        return Unit.INSTANCE;
    }

    public LoginFormErrorReset(int mode, Object binding) {
        super(1);
        this.mode = mode;
        this.binding = binding;
    }
}
