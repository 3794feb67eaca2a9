package app.util;

import kotlin.jvm.functions.Function1;

/**
 * Both shared instances act the same way. They return null, so the error goes nowhere else.
 */
public final class ThrowableIgnorer implements Function1<Throwable, Object> {
    public static final ThrowableIgnorer IGNORE_INSTANCE = new ThrowableIgnorer(0);
    public static final ThrowableIgnorer IGNORE_INSTANCE_ALT = new ThrowableIgnorer(1);
    public final int mode;

    @Override
    public final Object invoke(Throwable it) {
        if (mode != 0) {
            if (mode != 1) {
                throw new IllegalStateException("Unknown mode " + mode);
            }
            return null;
        }
        return null;
    }

    public ThrowableIgnorer(int mode) {
        this.mode = mode;
    }
}
