package unnamed;

import app.biz.search.keyword.PoiDataSourceFactory;
import app.biz.search.keyword.PoiPositionalDataSource;
import app.biz.search.keyword.RetryRunnable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PendingCallbackDispatcher extends Lambda implements Function0 {
    public final int mode;
    public final Object holder;

    // Mode 0 takes the stored retry action once and runs it on the executor; mode 1 calls a() on the current source.
    @Override
    public final Object invoke() {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            // With no current source, nothing is called.
            b.w.j_2 callback = (PoiPositionalDataSource) ((PoiDataSourceFactory) holder).dataSourceLiveData.a();
            if (callback != null) {
                callback.a();
            }
            return kotlin.Unit.INSTANCE;
        }
        PoiPositionalDataSource poiSource = ((PoiDataSourceFactory) holder).dataSourceLiveData.a();
        if (poiSource != null) {
            Function0 action = poiSource.retryLoad;
            // Cleared before it runs, so a stored action runs at most once, even if this is
            // invoked again.
            poiSource.retryLoad = null;
            if (action != null) {
                // Wrapped in a Runnable and handed to the executor. This call does not wait for
                // it.
                b.c.a.a.c_2.c.execute(new RetryRunnable(action));
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public PendingCallbackDispatcher(int mode, Object holder) {
        super(0);
        this.mode = mode;
        this.holder = holder;
    }
}
