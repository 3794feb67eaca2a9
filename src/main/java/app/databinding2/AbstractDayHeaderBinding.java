/*
 * Base binding for a day header layout that keeps the date and day text views; a subclass supplies
 * them, together with a line image, from its resolved view array.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDayHeaderBinding extends ViewDataBinding {
    public final TextView dateText;
    public final TextView dayText;

    public AbstractDayHeaderBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView lineView, TextView dateText, TextView dayText) {
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
        this.dayText = dayText;
    }
}
