package unnamed;

import androidx.arch.core.util.Function;

import app.biz.search.keyword.PoiDataSource;

/**
 * $id picks a field of a PoiDataSource: 0 returns networkState, 1 returns initialState.
 */
public final class FieldMapper<I, O> implements Function<I, O> {
    public static final FieldMapper SELECT_FIRST = new FieldMapper(0);
    public static final FieldMapper SELECT_SECOND = new FieldMapper(1);
    public final int $id;

    public FieldMapper(int id) {
        this.$id = id;
    }

    @Override
    public final O apply(I input) {
        switch ($id) {
            case 0: {
                PoiDataSource it = (PoiDataSource) input;
                return (O) it.networkState;
            }
            case 1: {
                PoiDataSource it = (PoiDataSource) input;
                return (O) it.initialState;
            }
        }
        // Any other $id throws NullPointerException.
        throw null;
    }
}
