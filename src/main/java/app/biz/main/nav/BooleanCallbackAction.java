package app.biz.main.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Two behaviours picked by mode. The argument is only checked for null and is never passed to the
 * callback.
 */
public final class BooleanCallbackAction extends Lambda implements Function1 {
    public final int mode;
    public final Object callback;

    // Mode 0 passes true to the callback, mode 1 passes false.
    @Override
    public final Object invoke(Object it) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                // Any mode other than 0 or 1 ends here with a NullPointerException.
                throw null;
            }
            // A null argument stops here, so the callback is never called for it.
            if ((com.afollestad.materialdialogs.MaterialDialog) it == null) {
                Intrinsics.checkNotNullParameter(it, "it");
                throw null;
            }
            ((kotlin.coroutines.Continuation) callback).resumeWith(Boolean.valueOf(false));
            return Unit.INSTANCE;
        }
        if ((com.afollestad.materialdialogs.MaterialDialog) it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        ((kotlin.coroutines.Continuation) callback).resumeWith(Boolean.valueOf(true));
        return Unit.INSTANCE;
    }

    public BooleanCallbackAction(int mode, Object callback) {
        super(1);
        this.mode = mode;
        this.callback = callback;
    }
}
