/*
 * Base binding for a form with a progress submit button, text inputs for title, start and end
 * stops, notes and budget, start and end time labels, currency and day labels, and point-type
 * icons in a layout. A subclass passes the views to the constructor, which sets each field below
 * from the parameter of the same name.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dd.processbutton.iml.ActionProcessButton;

public abstract class ProcessFormBinding extends ViewDataBinding {

    public final ActionProcessButton submitButton;

    public final EditText budgetInput;

    public final EditText endStopInput;

    /**
     * A TextView, unlike the neighbouring stop inputs, which are EditTexts; the subclass's cast
     * for this slot must match.
     */
    public final TextView endTimeText;

    public final EditText notesInput;

    public final EditText startStopInput;

    /**
     * startTimeText and endTimeText share the TextView type.
     */
    public final TextView startTimeText;

    public final EditText titleInput;

    public final ImageView poiTypeIcon;

    public final ImageView poiTypeOptionIcon;

    public final LinearLayout poiTypeLayout;

    public final TextView currencyText;

    public final TextView dayText;

    /**
     * Parameter order differs from field order: notesIcon comes before poiTypeIcon and
     * poiTypeOptionIcon. The five EditTexts and four TextViews are interchangeable to the compiler,
     * so callers must match by name, not type.
     */
    public ProcessFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionProcessButton submitButton
        , EditText budgetInput
        , EditText endStopInput
        , TextView endTimeText
        , EditText notesInput
        , EditText startStopInput
        , TextView startTimeText
        , EditText titleInput
        , ImageView notesIcon
        , ImageView poiTypeIcon
        , ImageView poiTypeOptionIcon
        , LinearLayout poiTypeLayout
        , TextView currencyText
        , TextView dayText
    ) {
        // The subclass supplies the local field count. Each assignment below copies one
        // constructor argument into the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.budgetInput = budgetInput;
        this.endStopInput = endStopInput;
        this.endTimeText = endTimeText;
        this.notesInput = notesInput;
        this.startStopInput = startStopInput;
        this.startTimeText = startTimeText;
        this.titleInput = titleInput;
        // poiTypeIcon and poiTypeOptionIcon are separate ImageViews; swapping them at the call
        // site compiles.
        this.poiTypeIcon = poiTypeIcon;
        this.poiTypeOptionIcon = poiTypeOptionIcon;
        this.poiTypeLayout = poiTypeLayout;
        this.currencyText = currencyText;
        this.dayText = dayText;
    }

}
