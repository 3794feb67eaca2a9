package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding holding one RecyclerView, final and set once by the constructor.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerBindingBase(Object bindingComponent, View root,
                               int languageServerCode, RecyclerView recyclerView) {
        super(bindingComponent, root, languageServerCode);
        this.recyclerView = recyclerView;
    }
}
