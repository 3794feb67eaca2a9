package unnamed;

import androidx.arch.core.util.Function;

import com.brivirel.app.biz.paging.Listing;

/**
 * $id picks the part of a Listing to return: 0 returns pagedList(), 1 returns networkState().
 */
public final class ResultSelector<I, O> implements Function<I, O> {
    public static final ResultSelector SELECT_FIRST = new ResultSelector(0);
    public static final ResultSelector SELECT_SECOND = new ResultSelector(1);
    public final int $id;

    public ResultSelector(int id) {
        this.$id = id;
    }

    @Override
    public final O apply(I input) {
        switch ($id) {
            case 0: {
                Listing it = (Listing) input;
                return (O) it.pagedList();
            }
            case 1: {
                Listing it = (Listing) input;
                return (O) it.networkState();
            }
        }
        // Any other $id throws NullPointerException.
        throw null;
    }
}
