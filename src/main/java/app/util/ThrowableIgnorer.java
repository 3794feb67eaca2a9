package app.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Both shared instances act the same way. They require a non-null Throwable and return null, so
 * the error goes nowhere else.
 */
public final class ThrowableIgnorer extends Lambda implements Function1 {
    public static final ThrowableIgnorer IGNORE_INSTANCE = new ThrowableIgnorer(0);
    public static final ThrowableIgnorer IGNORE_INSTANCE_ALT = new ThrowableIgnorer(1);
    public final int mode;

    @Override
    public final Object invoke(Object it) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                // Any other mode throws a NullPointerException.
                throw null;
            }
            if ((Throwable) it == null) {
                Intrinsics.checkNotNullParameter(it, "it");
                throw null;
            }
            return null;
        }
        if ((Throwable) it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        return null;
    }

    public ThrowableIgnorer(int mode) {
        super(1);
        this.mode = mode;
    }
}
