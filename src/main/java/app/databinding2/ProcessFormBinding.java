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

    public final EditText firstInput;

    public final EditText secondInput;

    public final TextView firstLabel;

    public final EditText thirdInput;

    public final EditText fourthInput;

    public final TextView secondLabel;

    public final EditText fifthInput;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final android.widget.LinearLayout formLayout;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    /**
     * Parameter order differs from field order: thirdIcon comes before firstIcon and secondIcon.
     * The five EditTexts and four TextView labels are interchangeable to the compiler, so callers
     * must match by name, not type.
     */
    public ProcessFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionProcessButton btnSubmit
        , EditText firstInput
        , EditText secondInput
        , TextView lbFirst
        , EditText thirdInput
        , EditText fourthInput
        , TextView lbSecond
        , EditText fifthInput
        , ImageView thirdIcon
        , ImageView firstIcon
        , ImageView secondIcon
        , LinearLayout layoutForm
        , TextView lbThird
        , TextView lbFourth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields drop the btn, lb and layout prefixes: btnSubmit becomes submitButton, and lbFirst
        // becomes firstLabel.
        this.submitButton = btnSubmit;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLabel = lbFirst;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.secondLabel = lbSecond;
        this.fifthInput = fifthInput;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.formLayout = layoutForm;
        this.thirdLabel = lbThird;
        this.fourthLabel = lbFourth;
    }

}
