/*
 * Base binding for a profile edit form with an avatar image, change-avatar text, nickname and
 * description inputs, and a progress bar. A subclass passes the views once in the constructor's
 * order, and the fields are final.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractProfileBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final ProgressBar progressBar;
    public final TextView changeAvatarText;
    public final TextInputEditText descEdit;
    public final TextInputEditText nickNameEdit;

    public AbstractProfileBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imageView, TextInputLayout nickNameLayout, ProgressBar progressBar,
            TextView txtChangeAvatar, TextInputEditText edtDesc, TextInputEditText nickNameText) {
        super(bindingComponent, root, localFieldCount);
        // Parameter names differ from field names: imageView becomes avatarImage, edtDesc becomes
        // descEdit, and nickNameText, although it is an edit field, is stored in nickNameEdit.
        this.avatarImage = imageView;
        this.progressBar = progressBar;
        this.changeAvatarText = txtChangeAvatar;
        this.descEdit = edtDesc;
        this.nickNameEdit = nickNameText;
    }
}
