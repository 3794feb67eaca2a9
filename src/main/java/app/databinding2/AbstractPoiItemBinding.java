/*
 * Base binding for a point-of-interest row. It holds delete and edit buttons, an icon and an
 * image, and texts for cost, duration, from-to and line name. A subclass resolves the views and
 * calls this constructor once; the public final fields then stay fixed for the binding's life.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPoiItemBinding extends ViewDataBinding {
    public final ImageButton deleteButton;
    public final ImageButton editButton;
    public final ImageView iconView;
    public final ImageView imageView;
    public final TextView costText;
    public final TextView durationText;
    public final TextView fromToText;
    public final TextView lineNameText;

    public AbstractPoiItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton deleteButton, ImageButton editButton, ImageView iconView, ImageView imageView,
            LinearLayout layoutFlex, View lineView, TextView costText, TextView durationText,
            TextView fromToText, TextView lineNameText) {
        super(bindingComponent, root, localFieldCount);
        // Four TextView parameters sit side by side, so a subclass that swaps any two still
        // compiles. The field each text lands in depends only on its position.
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.iconView = iconView;
        this.imageView = imageView;
        this.costText = costText;
        this.durationText = durationText;
        this.fromToText = fromToText;
        this.lineNameText = lineNameText;
    }
}
