package app.auth.ui;

import app.databinding2.LoginFragmentBinding;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument action for the two fields of the login form. The string is only checked for null;
 * its content is never read.
 */
public final class TextInputErrorReset extends Lambda implements Function1 {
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
            TextInputLayout passwordLayout = ((LoginFragmentBinding) binding).passwordLayout;
            Intrinsics.checkNotNullExpressionValue(passwordLayout, "binding.layoutPassword");
            // Sets an empty string, not null, as the error of the password layout.
            passwordLayout.setError("");
            return Unit.INSTANCE;
        }
        if ((String) it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        TextInputLayout emailLayout = ((LoginFragmentBinding) binding).emailLayout;
        Intrinsics.checkNotNullExpressionValue(emailLayout, "binding.layoutEmail");
        // Same as mode 1, but on the e-mail layout.
        emailLayout.setError("");
        return Unit.INSTANCE;
    }

    public TextInputErrorReset(int mode, Object binding) {
        super(1);
        this.mode = mode;
        this.binding = binding;
    }
}
