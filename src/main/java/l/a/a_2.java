package l.a;

// Hands every call on to each planted tree.
public final class a_2 extends b_2.b_3 {
    /**
     * Hands the call on to every tree in b_2.c_4, in that collection's order.
     */
    @Override
    public void a(String message, Object... args) {
        for (b_2.b_3 tree : b_2.c_4) {
            tree.a(message, args);
        }
    }

    @Override
    public void a(Throwable t) {
        for (b_2.b_3 tree : b_2.c_4) {
            tree.a(t);
        }
    }

	/**
	 * Calling this form directly always throws AssertionError.
	 */
	@Override
    public void a(int priority, String tag, String message, Throwable t) {
        throw new AssertionError("Missing override for log method.");
    }
}
