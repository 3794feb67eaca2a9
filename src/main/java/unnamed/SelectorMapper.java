package unnamed;

import androidx.arch.core.util.Function;

import com.brivirel.app.biz.paging.Listing;

/**
 * $id picks the part of a Listing to return: 0 returns pagedList(), 1 returns networkState().
 */
public final class SelectorMapper<I, O> implements Function<I, O> {
    public static final SelectorMapper SELECT_ITEM = new SelectorMapper(0);
    public static final SelectorMapper SELECT_CHILD = new SelectorMapper(1);
    public final int $id;

    public SelectorMapper(int id) {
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
