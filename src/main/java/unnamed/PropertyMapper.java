package unnamed;

import androidx.arch.core.util.Function;

import app.biz.search.keyword.PoiPositionalDataSource;

/**
 * $id picks a field of a PoiPositionalDataSource: 0 returns networkState, 1 returns initialState.
 */
public final class PropertyMapper<I, O> implements Function<I, O> {
    public static final PropertyMapper SELECT_FIRST = new PropertyMapper(0);
    public static final PropertyMapper SELECT_SECOND = new PropertyMapper(1);
    public final int $id;

    public PropertyMapper(int id) {
        this.$id = id;
    }

    @Override
    public final O apply(I input) {
        switch ($id) {
            case 0: {
                PoiPositionalDataSource it = (PoiPositionalDataSource) input;
                return (O) it.networkState;
            }
            case 1: {
                PoiPositionalDataSource it = (PoiPositionalDataSource) input;
                return (O) it.initialState;
            }
        }
        // Any other $id throws NullPointerException.
        throw null;
    }
}
