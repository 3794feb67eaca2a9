package l.a;

import timber.log.Timber;

// Hands every call on to each planted tree.
public final class a_2 extends Timber.Tree {
    /**
     * Hands the call on to every tree in Timber.forest(), in that collection's order.
     */
    @Override
    public void d(String message, Object... args) {
        for (Timber.Tree tree : Timber.forest()) {
            tree.d(message, args);
        }
    }

    @Override
    public void e(Throwable t) {
        for (Timber.Tree tree : Timber.forest()) {
            tree.e(t);
        }
    }

	/**
	 * Calling this form directly always throws AssertionError.
	 */
	@Override
    protected void log(int priority, String tag, String message, Throwable t) {
        throw new AssertionError("Missing override for log method.");
    }
}
