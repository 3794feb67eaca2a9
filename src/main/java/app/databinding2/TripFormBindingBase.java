/*
 * Abstract data-binding base for the trip form. A subclass maps the form's views and passes them
 * in. The constructor then keeps the create button, the delete control, both text inputs, the
 * progress bar, the scroll view, the switch and the two date texts in final fields, once the
 * ViewDataBinding constructor has run.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class TripFormBindingBase extends ViewDataBinding {

    public TripFormBindingBase(Object bindingComponent, View root,
                               int localFieldCount, Button createButton, LinearLayout deleteButton,
                               TextInputEditText tripNameInput, TextInputEditText descInput,
                               ImageView iconDesc, View line3, ProgressBar progressBar,
                               ScrollView scrollView, Switch publicSwitch,
                               TextView startDateText, TextView publicTripLabel, TextView endDateText) {
        super(bindingComponent, root, localFieldCount);
        this.createButton = createButton;
        this.deleteButton = deleteButton;
        this.tripNameInput = tripNameInput;
        this.descInput = descInput;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.publicSwitch = publicSwitch;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
    }

    public final Button createButton;
    /**
     * Typed as LinearLayout, so callers handle the delete control as a layout container rather
     * than as a Button.
     */
    public final LinearLayout deleteButton;
    public final TextInputEditText tripNameInput;
    public final TextInputEditText descInput;
    public final ProgressBar progressBar;
    /**
     * The layout's root view. TripFormBinding clears its tag after construction.
     */
    public final ScrollView scrollView;
    public final Switch publicSwitch;
    public final TextView startDateText;
    public final TextView endDateText;
}
