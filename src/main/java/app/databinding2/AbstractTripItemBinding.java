/*
 * Base binding for a trip summary row holding five text views: cost, days, duration, edit and
 * title. A subclass passes them in that order; because all five share one type, a wrong order
 * compiles but fills the wrong field.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTripItemBinding extends ViewDataBinding {
    public final TextView costText;
    public final TextView daysText;
    public final TextView durationText;
    public final TextView editText;
    public final TextView titleText;

    public AbstractTripItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView costText, TextView daysText, TextView durationText, TextView editText,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.costText = costText;
        this.daysText = daysText;
        this.durationText = durationText;
        this.editText = editText;
        this.titleText = titleText;
    }
}
