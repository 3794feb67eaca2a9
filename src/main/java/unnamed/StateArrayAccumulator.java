package unnamed;

import g.a.b.z;
import g.a.wa;
import g.a.y;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument fold over context elements. Only wa elements touch the state array; any other
 * element returns the state unchanged.
 */
public final class StateArrayAccumulator extends Lambda implements Function2 {
    public static final StateArrayAccumulator ACCUMULATE_INSTANCE = new StateArrayAccumulator(0);
    public static final StateArrayAccumulator RESTORE_INSTANCE = new StateArrayAccumulator(1);
    public final int mode;

    // Mode 1 stores each matching element's value in the state array; mode 0 reads the values back in order and hands them to the elements.
    @Override
    public final Object invoke(Object state, Object element) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            z state1 = (z) state;
            f.c.g_2.a_2 element1 = (f.c.g_2.a_2) element;
            if (state1 == null) {
                Intrinsics.a("state");
                throw null;
            }
            if (element1 == null) {
                Intrinsics.a("element");
                throw null;
            }
            if (element1 instanceof wa) {
                f.c.g_2 context = state1.a();
                Object value = ((y) element1).a(context);
                // Each wa element takes the next slot, and b counts the values stored so far. The
                // array needs one slot per wa element, or this throws
                // ArrayIndexOutOfBoundsException.
                state1.a[state1.b++] = value;
            }
            return state1;
        }
        z state1 = (z) state;
        f.c.g_2.a_2 element1 = (f.c.g_2.a_2) element;
        if (state1 == null) {
            Intrinsics.a("state");
            throw null;
        }
        if (element1 == null) {
            Intrinsics.a("element");
            throw null;
        }
        if (element1 instanceof wa) {
            f.c.g_2 context = state1.a();
            // Reads the slots in order. Each value reaches the right element only if elements come
            // in the same order as when they were stored.
            Object value = state1.a[state1.b++];
            ((y) element1).a(context, value);
        }
        return state1;
    }

    public StateArrayAccumulator(int mode) {
        super(2);
        this.mode = mode;
    }
}
