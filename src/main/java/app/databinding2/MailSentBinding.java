/*
 * Binds the mail-sent confirmation layout. Three ids plus the root fill a four-slot array, which
 * the private constructor casts and hands to the base type in button, mail-sent text, login text
 * order. The root is kept as rootLayout and tagged as owning this binding, and a first binding
 * pass is requested.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.app.R;

public class MailSentBinding extends AbstractMailSentBinding {
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();

        idToIndex.put(R.id.txt_login, 1);
        idToIndex.put(R.id.text_mail_sent, 2);
        idToIndex.put(R.id.btn_ok, 3);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public MailSentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idToIndex));
    }

    private MailSentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: btn_ok maps to slot 3, text_mail_sent to 2 and txt_login to 1, so the arguments
        // read bindings[3], [2], [1].
        super(bindingComponent, root, 0, (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading the flag under the same lock that invalidateAll and executeBindings use
            // keeps the answer consistent with a concurrent set or clear.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
