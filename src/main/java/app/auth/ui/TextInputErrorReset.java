package app.auth.ui;

import app.databinding2.LoginFragmentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument action for the two fields of the login form. The string's content is never read.
 */
public final class TextInputErrorReset implements Function1<String, Unit> {
    public final int mode;
    public final LoginFragmentBinding binding;

    // Mode 0 clears the e-mail field's error, mode 1 the password field's.
    @Override
    public final Unit invoke(String it) {
        if (mode != 0) {
            if (mode != 1) {
                throw new IllegalStateException("Unknown mode " + mode);
            }
            // Sets an empty string, not null, as the error of the password layout.
            binding.passwordLayout.setError("");
            return Unit.INSTANCE;
        }
        // Same as mode 1, but on the e-mail layout.
        binding.emailLayout.setError("");
        return Unit.INSTANCE;
    }

    public TextInputErrorReset(int mode, LoginFragmentBinding binding) {
        this.mode = mode;
        this.binding = binding;
    }
}
