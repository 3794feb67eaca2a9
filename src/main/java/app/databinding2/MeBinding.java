/*
 * Exposes the profile screen's views as typed fields: the logout button, avatar, name and
 * description texts, and the progress data layout. A subclass fills them through the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivirel.app.ui.ProgressConstraintLayout;

public abstract class MeBinding extends ViewDataBinding  {

    public final Button logoutButton;
    public final ImageView avatarImage;
    public final ProgressConstraintLayout dataLayout;
    public final TextView nameText;
    public final TextView descText;


    /**
     * The three plain View arguments sit between dataLayout and nameText, and a subclass must pass
     * them in those positions.
     */
    public MeBinding(Object _bindingComponent, View _root,
                              int _localFieldCount
        , Button logoutButton
        , ImageView avatarImage
        , ProgressConstraintLayout dataLayout
        , View line1
        , View line2
        , View line3
        , TextView nameText
        , TextView descText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoutButton = logoutButton;
        this.avatarImage = avatarImage;
        this.dataLayout = dataLayout;
        this.nameText = nameText;
        this.descText = descText;

    }

}
