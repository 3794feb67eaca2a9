/*
 * Clears the error text on one field of an auth form binding each time it is called with a string.
 * The string is ignored, and the mode fixed at construction picks the field.
 */
package app.auth.ui;

import app.databinding2.AbstractAuthFormBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginFormErrorReset implements Function1<String, Unit> {
    public final int mode;
    public final AbstractAuthFormBinding binding;

    // Mode 0 clears the e-mail field's error, mode 1 the password field's.
    @Override
    public final Unit invoke(String it) {
        if (mode != 0) {
            if (mode != 1) {
                // Any mode other than 0 or 1 is accepted by the constructor and only fails here,
                // on the first call.
                throw new IllegalStateException("Unknown mode " + mode);
            }
            binding.passwordLayout.setError("");
            return Unit.INSTANCE;
        }
        binding.emailLayout.setError("");
        return Unit.INSTANCE;
    }

    /**
     * The mode is not checked here.
     */
    public LoginFormErrorReset(int mode, AbstractAuthFormBinding binding) {
        this.mode = mode;
        this.binding = binding;
    }
}
