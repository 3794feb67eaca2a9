package unnamed;

import android.content.Context;
import android.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the colorPrimary value for the given Context. $id 0 returns it as it is, and 1 returns
 * it with reduced alpha.
 */
public final class ColorProvider extends Lambda implements Function0 {
    public final Object context;
    public final int $id;

    @Override
    public Object invoke() {
        int i = $id;
        switch (i) {
            case 0: {
                Context context = (Context) this.context;
                return com.afollestad.materialdialogs.utils.MDUtil.INSTANCE.resolveColor(context, (Integer) null, Integer.valueOf(com.afollestad.materialdialogs.R.attr.colorPrimary), (Function0) null);
			}
			case 1: {
                Context context = (Context) this.context;
                
                // primary colour at 12% opacity
                float ALPHA = 0.12f;
                int color = com.afollestad.materialdialogs.utils.MDUtil.INSTANCE.resolveColor(context, (Integer) null, Integer.valueOf(com.afollestad.materialdialogs.R.attr.colorPrimary), (Function0) null);
                
                // The alpha is 255 * 0.12 = 30.6, truncated to 30. Red, green and blue are kept.
                return Color.argb((int) (255 * ALPHA), Color.red(color), Color.green(color), Color.blue(color));
			}
        }
        // Any other $id throws NullPointerException.
        throw null;
    }

    public ColorProvider(int id, Object context) {
        // super(0) gives the Lambda an arity of zero, matching Function0.
        super(0);
        this.$id = id;
        this.context = context;
    }
}
