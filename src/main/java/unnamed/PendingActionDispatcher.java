package unnamed;

import app.biz.search.keyword.InvokeRunnable;
import app.biz.search.keyword.PoiDataSource;
import app.biz.search.keyword.PoiDataSourceFactory2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PendingActionDispatcher extends Lambda implements Function0 {
    public final int mode;
    public final Object holder;

    // Mode 0 takes the stored retry action once and runs it on the executor; mode 1 calls a() on the current source.
    @Override
    public final Object invoke() {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                // Any mode other than 0 or 1 ends here with a NullPointerException.
                throw null;
            }
            b.w.j_2 callback = (PoiDataSource) ((PoiDataSourceFactory2) holder).sourceLiveData.a();
            if (callback != null) {
                callback.a();
            }
            return kotlin.Unit.INSTANCE;
        }
        // With no current source, there is nothing to retry.
        PoiDataSource source = ((PoiDataSourceFactory2) holder).sourceLiveData.a();
        if (source != null) {
            Function0 action = source.retryAction;
            // Cleared before it runs, so a stored action runs at most once, even if this is
            // invoked again.
            source.retryAction = null;
            if (action != null) {
                // Handed to the executor. This call returns without waiting.
                b.c.a.a.c_2.c.execute(new InvokeRunnable(action));
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public PendingActionDispatcher(int mode, Object holder) {
        super(0);
        this.mode = mode;
        this.holder = holder;
    }
}
