package app.biz.main.nav;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Two behaviours picked by mode. The dialog is never passed to the continuation.
 */
public final class BooleanCallbackAction implements Function1<MaterialDialog, Unit> {
    public final int mode;
    public final Continuation<? super Boolean> continuation;

    // Mode 0 resumes the continuation with true, mode 1 with false.
    @Override
    public final Unit invoke(MaterialDialog it) {
        if (mode != 0) {
            if (mode != 1) {
                throw new IllegalStateException("Unknown mode " + mode);
            }
            continuation.resumeWith(false);
            return Unit.INSTANCE;
        }
        continuation.resumeWith(true);
        return Unit.INSTANCE;
    }

    public BooleanCallbackAction(int mode, Continuation<? super Boolean> continuation) {
        this.mode = mode;
        this.continuation = continuation;
    }
}
