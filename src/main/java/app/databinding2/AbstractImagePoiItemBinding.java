/*
 * Base binding for an image-bearing point-of-interest row. It holds delete, edit and map controls,
 * an icon, the image inside a frame, a separator view, and the title and time texts. The
 * constructor parameters use id-style names and the fields use descriptive ones, so the
 * assignments below are where each view gets its field.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractImagePoiItemBinding extends ViewDataBinding {
    public final ImageButton deleteButton;
    public final ImageButton editButton;
    public final ImageView mapButton;
    public final ImageView iconView;
    public final ImageView imageView;
    public final FrameLayout imageFrame;
    public final View lineView;
    public final TextView imageTitleText;
    public final TextView timeDurationText;

    public AbstractImagePoiItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton btnDeletePoi, ImageButton btnEditPoi, ImageView btnMap, ImageView icon,
            ImageView imgPoi, FrameLayout layoutImgPoi, View line, TextView txtImageTitle,
            TextView txtTimeDuration) {
        super(bindingComponent, root, localFieldCount);
        // Assignments follow the parameter list by position. Adjacent parameters share a type, so
        // a subclass that swaps two of them still compiles but fills the wrong fields.
        this.deleteButton = btnDeletePoi;
        this.editButton = btnEditPoi;
        this.mapButton = btnMap;
        this.iconView = icon;
        this.imageView = imgPoi;
        this.imageFrame = layoutImgPoi;
        this.lineView = line;
        this.imageTitleText = txtImageTitle;
        this.timeDurationText = txtTimeDuration;
    }
}
